// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class HelpDialog {
    private final UmpayActivity activity;
    public HelpDialog(UmpayActivity activity) { this.activity = activity; }
    public void show() {}
    public void requestPromptText(PromptView v, String fallback, String bankName) {}
    public static UmpayActivity getActivity(HelpDialog d) { return d.activity; }
    public static boolean isActive(HelpDialog d) { return false; }
    public static String getBankPromptKey(HelpDialog d) { return null; }
    public static String getMerchantPromptKey(HelpDialog d) { return null; }
    public static void increaseRetryCount(HelpDialog d) {}
    public static int getRetryCount(HelpDialog d) { return 0; }
    public static int getMaxRetryCount() { return 0; }
}
