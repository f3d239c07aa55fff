// Stand-in for Fabric Answers' level-start event (see Answers): only holds its attributes.
package com.crashlytics.android.answers;

public class LevelStartEvent extends AnswersEvent<LevelStartEvent> {

    public LevelStartEvent putLevelName(String levelName) {
        return put("levelName", levelName);
    }
}
