// Stand-in for Fabric Answers' rating event (see Answers): only holds its attributes.
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent<RatingEvent> {

    public RatingEvent putRating(int rating) {
        return put("rating", rating);
    }
}
