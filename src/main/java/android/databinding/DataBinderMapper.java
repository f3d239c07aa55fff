/*
 * Maps layout resource ids and view tag strings to data binding objects for the app's layouts.
 * getDataBinder takes a root view and a layout id and returns the matching binding object, reading
 * the view's tag only for activity_main to choose between its two implementations. getLayoutId
 * does the reverse lookup, turning a root tag string such as "layout/view_empty_0" into a layout
 * id, with 0 meaning no match. convertBrIdToString turns a small integer id into one of the names
 * in a static string table that is loaded on first use. The class holds no instance fields, so one
 * instance can serve every call.
 */
package android.databinding;

import android.view.View;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.ActivityBundleBinding;
import fr.renbevio.kanatown.databinding.ActivityFirstTimeBinding;
import fr.renbevio.kanatown.databinding.ActivityItemListBinding;
import fr.renbevio.kanatown.databinding.ActivityKanaDetailBinding;
import fr.renbevio.kanatown.databinding.ActivityMainBindingImpl;
import fr.renbevio.kanatown.databinding.ActivityMainBindingXlargeLandImpl;
import fr.renbevio.kanatown.databinding.ActivityMigrationBinding;
import fr.renbevio.kanatown.databinding.ActivityPracticeSettingsBinding;
import fr.renbevio.kanatown.databinding.ActivityRubricBinding;
import fr.renbevio.kanatown.databinding.ActivitySrspracticeBinding;
import fr.renbevio.kanatown.databinding.ActivitySrsreportBinding;
import fr.renbevio.kanatown.databinding.ActivitySrsreportListBinding;
import fr.renbevio.kanatown.databinding.ActivityTutorialBinding;
import fr.renbevio.kanatown.databinding.ActivityVocabListBinding;
import fr.renbevio.kanatown.databinding.CellKanaItemBinding;
import fr.renbevio.kanatown.databinding.CellOpenedBundleBinding;
import fr.renbevio.kanatown.databinding.CellVocabItemBinding;
import fr.renbevio.kanatown.databinding.FragmentAnswerBinding;
import fr.renbevio.kanatown.databinding.FragmentHomeBinding;
import fr.renbevio.kanatown.databinding.FragmentKanaAnswerBinding;
import fr.renbevio.kanatown.databinding.FragmentKanaDetailBinding;
import fr.renbevio.kanatown.databinding.FragmentKanaListBinding;
import fr.renbevio.kanatown.databinding.FragmentKeyboardConclusionBinding;
import fr.renbevio.kanatown.databinding.FragmentKeyboardTutoSamplePracticeBinding;
import fr.renbevio.kanatown.databinding.FragmentRandomSettingsBinding;
import fr.renbevio.kanatown.databinding.FragmentSettingsBinding;
import fr.renbevio.kanatown.databinding.FragmentSrstuto0Binding;
import fr.renbevio.kanatown.databinding.FragmentVocabBundleBinding;
import fr.renbevio.kanatown.databinding.LayoutWordDescriptionBinding;
import fr.renbevio.kanatown.databinding.PracticeResumeDialogBinding;
import fr.renbevio.kanatown.databinding.ViewBundleItemBinding;
import fr.renbevio.kanatown.databinding.ViewBuyMoreCellBinding;
import fr.renbevio.kanatown.databinding.ViewEmptyBinding;
import fr.renbevio.kanatown.databinding.ViewHeaderBinding;
import fr.renbevio.kanatown.databinding.ViewHeaderKanaBinding;
import fr.renbevio.kanatown.databinding.ViewHeaderVocabBinding;
import fr.renbevio.kanatown.databinding.ViewKanaLineSelectableBinding;
import fr.renbevio.kanatown.databinding.ViewMainWordItemBinding;
import fr.renbevio.kanatown.databinding.ViewReadingLayoutBinding;
import fr.renbevio.kanatown.databinding.ViewReportItemBinding;
import fr.renbevio.kanatown.databinding.ViewRubricItemBinding;
import fr.renbevio.kanatown.databinding.ViewSrsLevelLayoutBinding;
import fr.renbevio.kanatown.databinding.ViewSrsTimeBinding;
import fr.renbevio.kanatown.databinding.ViewSummaryItemBinding;
import fr.renbevio.kanatown.databinding.ViewVocabAnswerItemBinding;
import fr.renbevio.kanatown.databinding.ViewWordItemBinding;

/**
 * Package-private, so only code in android.databinding can create or call it; every lookup is a
 * pure switch over constants with no caching or shared mutable state.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Returns a binding for the given root view, chosen only by layoutId; for every layout except
   * activity_main the view is handed straight to that layout's static bind method together with
   * the component, and the tag is not read here.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Switches on the R.layout constant, so the caller must pass the id of the layout the view was
    // inflated from; a view paired with the wrong id is bound with the wrong binding class.
    switch(layoutId) {
                // Each ordinary case delegates to the binding class's bind(view, component) and
                // returns its result directly, so what happens on a malformed view is decided
                // inside that bind method, not here.
                case R.layout.activity_bundle: {
          return ActivityBundleBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_first_time: {
          return ActivityFirstTimeBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_item_list: {
          return ActivityItemListBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_kana_detail: {
          return ActivityKanaDetailBinding.bind(view, bindingComponent);
        }
                // activity_main has two variants, the default layout and a layout-xlarge-land one,
                // sharing one resource id, so the id alone cannot pick the implementation and the
                // root tag decides.
                case R.layout.activity_main: {
          // The tag is read from the root view passed in; it is expected to be one of the two
          // "…/activity_main_0" strings tested below.
          final Object tag = view.getTag();
          // A view with no tag cannot be told apart as either variant, so this fails with a
          // RuntimeException instead of guessing one.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
                  // Switching on the tag's String.hashCode first narrows to a single candidate;
                  // each case label is the hash code of the string compared just after it.
                  switch(tag.hashCode()) {
                          case 423753077: {
                  // The equals check is needed because different strings can share a hash code;
                  // only an exact match builds the default-layout binding.
                  if(tag.equals("layout/activity_main_0")) {
                    // A new binding object is built on every call; nothing is cached, so two calls
                    // on the same view give two separate bindings.
                    return new ActivityMainBindingImpl(bindingComponent, view);
                  }
                  // A hash match with unequal text breaks out of the inner switch and reaches the
                  // exception below rather than falling into the next case.
                  break;
                }
                          case -2117838883: {
                  // Matches only the tag of the large landscape variant; for example a view tagged
                  // "layout-xlarge-land/activity_main_0" gets ActivityMainBindingXlargeLandImpl.
                  if(tag.equals("layout-xlarge-land/activity_main_0")) {
                    return new ActivityMainBindingXlargeLandImpl(bindingComponent, view);
                  }
                  break;
                }
                      }
          // Any non-null tag that matched neither string, for example "layout/activity_main_1",
          // ends here, and the message carries the received tag to help trace which view was
          // bound.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
                case R.layout.activity_migration: {
          return ActivityMigrationBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_practice_settings: {
          return ActivityPracticeSettingsBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_rubric: {
          return ActivityRubricBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_srspractice: {
          return ActivitySrspracticeBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_srsreport: {
          return ActivitySrsreportBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_srsreport_list: {
          return ActivitySrsreportListBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_tutorial: {
          return ActivityTutorialBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_vocab_list: {
          return ActivityVocabListBinding.bind(view, bindingComponent);
        }
                case R.layout.cell_kana_item: {
          return CellKanaItemBinding.bind(view, bindingComponent);
        }
                case R.layout.cell_opened_bundle: {
          return CellOpenedBundleBinding.bind(view, bindingComponent);
        }
                case R.layout.cell_vocab_item: {
          return CellVocabItemBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_answer: {
          return FragmentAnswerBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_home: {
          return FragmentHomeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_kana_answer: {
          return FragmentKanaAnswerBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_kana_detail: {
          return FragmentKanaDetailBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_kana_list: {
          return FragmentKanaListBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_keyboard_conclusion: {
          return FragmentKeyboardConclusionBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_keyboard_tuto_sample_practice: {
          return FragmentKeyboardTutoSamplePracticeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_random_settings: {
          return FragmentRandomSettingsBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_settings: {
          return FragmentSettingsBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_srstuto0: {
          return FragmentSrstuto0Binding.bind(view, bindingComponent);
        }
                case R.layout.fragment_vocab_bundle: {
          return FragmentVocabBundleBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_word_description: {
          return LayoutWordDescriptionBinding.bind(view, bindingComponent);
        }
                case R.layout.practice_resume_dialog: {
          // Dialog layouts go through the same bind path as activities and fragments; the mapper
          // does not treat them differently.
          return PracticeResumeDialogBinding.bind(view, bindingComponent);
        }
                case R.layout.view_bundle_item: {
          return ViewBundleItemBinding.bind(view, bindingComponent);
        }
                case R.layout.view_buy_more_cell: {
          return ViewBuyMoreCellBinding.bind(view, bindingComponent);
        }
                case R.layout.view_empty: {
          return ViewEmptyBinding.bind(view, bindingComponent);
        }
                case R.layout.view_header: {
          return ViewHeaderBinding.bind(view, bindingComponent);
        }
                case R.layout.view_header_kana: {
          return ViewHeaderKanaBinding.bind(view, bindingComponent);
        }
                case R.layout.view_header_vocab: {
          return ViewHeaderVocabBinding.bind(view, bindingComponent);
        }
                case R.layout.view_kana_line_selectable: {
          return ViewKanaLineSelectableBinding.bind(view, bindingComponent);
        }
                case R.layout.view_main_word_item: {
          return ViewMainWordItemBinding.bind(view, bindingComponent);
        }
                case R.layout.view_reading_layout: {
          return ViewReadingLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.view_report_item: {
          return ViewReportItemBinding.bind(view, bindingComponent);
        }
                case R.layout.view_rubric_item: {
          return ViewRubricItemBinding.bind(view, bindingComponent);
        }
                case R.layout.view_srs_level_layout: {
          return ViewSrsLevelLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.view_srs_time: {
          return ViewSrsTimeBinding.bind(view, bindingComponent);
        }
                case R.layout.view_summary_item: {
          return ViewSummaryItemBinding.bind(view, bindingComponent);
        }
                case R.layout.view_vocab_answer_item: {
          return ViewVocabAnswerItemBinding.bind(view, bindingComponent);
        }
                case R.layout.view_word_item: {
          return ViewWordItemBinding.bind(view, bindingComponent);
        }
              }
    // A layoutId absent from the switch, including 0, yields null instead of an exception, so
    // callers must check for null before using the binding.
    return null;
  }
  /**
   * Overload for layouts whose binding spans several root views; none of the layouts mapped in
   * this class is handled here, so it returns null for every input.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Reverse of getDataBinder's dispatch: given a root tag string, returns the R.layout id it
   * belongs to, or 0 when the tag is unknown.
   */
  int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two cases
    // apart from the return value.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and used as the switch key; each case label is the hash code of
    // the exact tag string that case tests.
    final int code = tag.hashCode();
    switch(code) {
          // Both activity_main variants map back to the same R.layout.activity_main id, here and
          // at the "layout/activity_main_0" case, so the variant is lost in this direction and is
          // only told apart again in getDataBinder.
          case -2117838883: {
              // As in every case below, equals guards against a different string that happens to
              // share this hash code; on a mismatch the break skips to the final return of 0.
              if(tag.equals("layout-xlarge-land/activity_main_0")) {
                    return R.layout.activity_main;
                  }
                  break;
            }
          case -2099253428: {
              // Worked example: "layout/view_bundle_item_0" hashes to this label, equals succeeds,
              // and R.layout.view_bundle_item is returned; a different string with the same hash
              // would fail equals and return 0.
              if(tag.equals("layout/view_bundle_item_0")) {
                    return R.layout.view_bundle_item;
                  }
                  break;
            }
          case -2081674434: {
              if(tag.equals("layout/activity_bundle_0")) {
                    return R.layout.activity_bundle;
                  }
                  break;
            }
          case -2077567800: {
              if(tag.equals("layout/layout_word_description_0")) {
                    return R.layout.layout_word_description;
                  }
                  break;
            }
          case -1972990801: {
              if(tag.equals("layout/view_buy_more_cell_0")) {
                    return R.layout.view_buy_more_cell;
                  }
                  break;
            }
          case -1947192645: {
              if(tag.equals("layout/fragment_kana_answer_0")) {
                    return R.layout.fragment_kana_answer;
                  }
                  break;
            }
          case -1925347059: {
              if(tag.equals("layout/activity_kana_detail_0")) {
                    return R.layout.activity_kana_detail;
                  }
                  break;
            }
          case -1924428559: {
              if(tag.equals("layout/fragment_vocab_bundle_0")) {
                    return R.layout.fragment_vocab_bundle;
                  }
                  break;
            }
          case -1533870035: {
              if(tag.equals("layout/activity_practice_settings_0")) {
                    return R.layout.activity_practice_settings;
                  }
                  break;
            }
          case -1120990418: {
              if(tag.equals("layout/activity_vocab_list_0")) {
                    return R.layout.activity_vocab_list;
                  }
                  break;
            }
          case -1115993926: {
              if(tag.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                  }
                  break;
            }
          case -1061810863: {
              if(tag.equals("layout/activity_srsreport_list_0")) {
                    return R.layout.activity_srsreport_list;
                  }
                  break;
            }
          case -731588386: {
              if(tag.equals("layout/view_srs_time_0")) {
                    return R.layout.view_srs_time;
                  }
                  break;
            }
          case -656716020: {
              if(tag.equals("layout/practice_resume_dialog_0")) {
                    return R.layout.practice_resume_dialog;
                  }
                  break;
            }
          case -582029896: {
              if(tag.equals("layout/activity_first_time_0")) {
                    return R.layout.activity_first_time;
                  }
                  break;
            }
          case -475771888: {
              if(tag.equals("layout/activity_item_list_0")) {
                    return R.layout.activity_item_list;
                  }
                  break;
            }
          case -426482383: {
              if(tag.equals("layout/view_kana_line_selectable_0")) {
                    return R.layout.view_kana_line_selectable;
                  }
                  break;
            }
          case -402902386: {
              if(tag.equals("layout/fragment_kana_detail_0")) {
                    return R.layout.fragment_kana_detail;
                  }
                  break;
            }
          case -297224663: {
              if(tag.equals("layout/activity_rubric_0")) {
                    return R.layout.activity_rubric;
                  }
                  break;
            }
          case -255726212: {
              if(tag.equals("layout/view_vocab_answer_item_0")) {
                    return R.layout.view_vocab_answer_item;
                  }
                  break;
            }
          case -154481357: {
              if(tag.equals("layout/view_header_0")) {
                    return R.layout.view_header;
                  }
                  break;
            }
          case 203107811: {
              if(tag.equals("layout/view_reading_layout_0")) {
                    return R.layout.view_reading_layout;
                  }
                  break;
            }
          // The default activity_main tag; it pairs with the xlarge-land case above so both layout
          // variants resolve to one id.
          case 423753077: {
              if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                  }
                  break;
            }
          case 486080117: {
              if(tag.equals("layout/activity_srspractice_0")) {
                    return R.layout.activity_srspractice;
                  }
                  break;
            }
          case 643508314: {
              if(tag.equals("layout/activity_tutorial_0")) {
                    return R.layout.activity_tutorial;
                  }
                  break;
            }
          case 682851930: {
              if(tag.equals("layout/view_report_item_0")) {
                    return R.layout.view_report_item;
                  }
                  break;
            }
          case 823804478: {
              if(tag.equals("layout/fragment_keyboard_conclusion_0")) {
                    return R.layout.fragment_keyboard_conclusion;
                  }
                  break;
            }
          case 867251822: {
              if(tag.equals("layout/activity_srsreport_0")) {
                    return R.layout.activity_srsreport;
                  }
                  break;
            }
          case 877295202: {
              if(tag.equals("layout/cell_kana_item_0")) {
                    return R.layout.cell_kana_item;
                  }
                  break;
            }
          case 1070366529: {
              if(tag.equals("layout/view_rubric_item_0")) {
                    return R.layout.view_rubric_item;
                  }
                  break;
            }
          case 1117800958: {
              if(tag.equals("layout/fragment_settings_0")) {
                    return R.layout.fragment_settings;
                  }
                  break;
            }
          case 1122067377: {
              if(tag.equals("layout/cell_opened_bundle_0")) {
                    return R.layout.cell_opened_bundle;
                  }
                  break;
            }
          case 1244448727: {
              if(tag.equals("layout/view_header_kana_0")) {
                    return R.layout.view_header_kana;
                  }
                  break;
            }
          case 1258030425: {
              if(tag.equals("layout/fragment_answer_0")) {
                    return R.layout.fragment_answer;
                  }
                  break;
            }
          case 1267609220: {
              if(tag.equals("layout/view_word_item_0")) {
                    return R.layout.view_word_item;
                  }
                  break;
            }
          case 1358792790: {
              if(tag.equals("layout/view_srs_level_layout_0")) {
                    return R.layout.view_srs_level_layout;
                  }
                  break;
            }
          case 1434529435: {
              if(tag.equals("layout/fragment_kana_list_0")) {
                    return R.layout.fragment_kana_list;
                  }
                  break;
            }
          case 1486464543: {
              if(tag.equals("layout/view_header_vocab_0")) {
                    return R.layout.view_header_vocab;
                  }
                  break;
            }
          case 1601129620: {
              if(tag.equals("layout/activity_migration_0")) {
                    return R.layout.activity_migration;
                  }
                  break;
            }
          case 1672493680: {
              if(tag.equals("layout/cell_vocab_item_0")) {
                    return R.layout.cell_vocab_item;
                  }
                  break;
            }
          case 1704869324: {
              // Tags follow the pattern "layout/<layout name>_0" throughout, so adding a layout
              // means adding a case whose label is that tag's hash code together with the matching
              // equals check.
              if(tag.equals("layout/fragment_keyboard_tuto_sample_practice_0")) {
                    return R.layout.fragment_keyboard_tuto_sample_practice;
                  }
                  break;
            }
          case 1802896520: {
              if(tag.equals("layout/view_main_word_item_0")) {
                    return R.layout.view_main_word_item;
                  }
                  break;
            }
          case 1812429286: {
              if(tag.equals("layout/fragment_random_settings_0")) {
                    return R.layout.fragment_random_settings;
                  }
                  break;
            }
          case 1997151259: {
              if(tag.equals("layout/fragment_srstuto0_0")) {
                    return R.layout.fragment_srstuto0;
                  }
                  break;
            }
          case 2009401577: {
              if(tag.equals("layout/view_empty_0")) {
                    return R.layout.view_empty;
                  }
                  break;
            }
          case 2137894706: {
              if(tag.equals("layout/view_summary_item_0")) {
                    return R.layout.view_summary_item;
                  }
                  break;
            }
        }
    // Reached when no case label matched the hash or the equals check failed; 0 is used as the
    // not-found value.
    return 0;
  }
  /**
   * Returns the name stored at index localId in InnerBrLookup.sKeys, or null when the index is out
   * of range; for example 4 gives "vm" and 0 gives "_all".
   */
  String convertBrIdToString(int localId) {
    // Negative values and values at or past the table length, for example 6 or -1 with the current
    // six entries, return null instead of throwing ArrayIndexOutOfBoundsException.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[localId];
  }
  /**
   * Nested holder class: by Java class initialization rules sKeys is built only when
   * convertBrIdToString first touches it, not when DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Index order is the id order, so the array must stay in step with the integer ids callers
     * pass; inserting a name shifts every later id, for example "vm" would move from 4 to 5.
     */
    static String[] sKeys = new String[]{
        "_all"
            ,"kanjiVisible"
            ,"romajiVisible"
            ,"sRSActive"
            ,"vm"
            ,"vocab"};
  }
}
