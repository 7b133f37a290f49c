package jewel.app.core.main;

/**
 * The platform services the game asks of its host: billing, rating, sharing, scores, ads,
 * analytics and the reminder notification. AndroidLauncher implements it on Android.
 */
public interface Analytics {

    boolean isBillingSupported(boolean subscription);

    String[] getGemPrices();

    String[] getComboPrices();

    String[] getSalePrices();

    /** Index of a bought gem pack, handed out once; -1 when none is waiting. */
    int takePurchasedGem();

    int takePurchasedCombo();

    int takePurchasedSale();

    void buyItem(String productId);

    boolean rateAppIfNeeded();

    /** Whether the rating prompt is due; shows nothing. */
    boolean shouldShowRating();

    /** The rating prompt was put off ("Later" or back): the count towards the next one starts again. */
    void onRatingDismissed();

    void sendFeedback();

    void rateApp();

    void disableRateDialog();

    void hidePlusOneButton();

    void showPlusOneButton();

    /** x, y in the design's 1080 x 1920 space. */
    void positionPlusOneButton(int x, int y);

    void submitScore(int score);

    void showLeaderboard();

    void shareWithOthers(String msg);

    void logInstaller();

    void showInterstitial(String adUid);

    void loadRewardedVideo(String adUid);

    void showRewardedVideo(String adUid);

    void loadInterstitial();

    boolean isInternetAvailable();

    boolean isAudioInterrupted();

    void showMessage(String message);

    void shareOnGooglePlus(String mess);

    void sendAppInvite(String mess);

    float getAspectRatio();

    void shareLink(String text, String msg);

    void trackScreen(String screenName);

    /** notifyMessages = {heading, message}: a reminder posted some days later. */
    void setNotification(String[] notifyMessages);
}
