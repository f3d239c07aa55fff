// Stand-in for Fabric Answers' start-checkout event (see Answers): only holds its attributes.
package com.crashlytics.android.answers;

import java.util.Currency;

public class StartCheckoutEvent extends AnswersEvent<StartCheckoutEvent> {

    public StartCheckoutEvent putCurrency(Currency currency) {
        return put("currency", currency.getCurrencyCode());
    }
}
