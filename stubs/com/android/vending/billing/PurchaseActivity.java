// Stand-in for the store's purchase screen, which the billing helper (IabHelper) starts over the app's activity for a
// result, so that the app is paused while it is in front. It draws nothing and sets no result (RESULT_CANCELED):
// whether the item was paid is the helper's to say.
package com.android.vending.billing;

import android.app.Activity;

public class PurchaseActivity extends Activity {
}
