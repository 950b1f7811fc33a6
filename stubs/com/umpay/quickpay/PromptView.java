// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

public class PromptView {
    public void setPromptText(String s) {}
}
