// Stand-in for the umpay quick pay SDK (no served package): only the members the project's files call.
package com.umpay.quickpay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import java.util.List;

public class CardPayForm {
    public UmpayActivity activity;
    public boolean smsRequested;

    public static EditText getCardHolderInput(CardPayForm f) { return null; }
    public static EditText getIdentityInput(CardPayForm f) { return null; }
    public static EditText getPhoneInput(CardPayForm f) { return null; }
    public static EditText getCvnInput(CardPayForm f) { return null; }
    public static EditText getCardNoInput(CardPayForm f) { return null; }
    public static EditText getCardNumberField(CardPayForm f) { return null; }
    public static EditText getMobileInput(CardPayForm f) { return null; }
    public static EditText getValidityField(CardPayForm f) { return null; }
    public static EditText getNameField(CardPayForm f) { return null; }
    public static EditText getNameInput(CardPayForm f) { return null; }
    public static View getCardHolderTip(CardPayForm f) { return null; }
    public static View getCardHolderClear(CardPayForm f) { return null; }
    public static View getIdentityTip(CardPayForm f) { return null; }
    public static View getIdentityClear(CardPayForm f) { return null; }
    public static View getPhoneTip(CardPayForm f) { return null; }
    public static View getPhoneClear(CardPayForm f) { return null; }
    public static View getCvnTip(CardPayForm f) { return null; }
    public static View getCvnClear(CardPayForm f) { return null; }
    public static View getCardNoTip(CardPayForm f) { return null; }
    public static View getCardNoClear(CardPayForm f) { return null; }
    public static View getCardNumberTip(CardPayForm f) { return null; }
    public static View getCardNumberError(CardPayForm f) { return null; }
    public static View getMobileTip(CardPayForm f) { return null; }
    public static View getMobileError(CardPayForm f) { return null; }
    public static View getValidityTip(CardPayForm f) { return null; }
    public static View getValidityError(CardPayForm f) { return null; }
    public static View getNameTip(CardPayForm f) { return null; }
    public static View getSecureInputTip(CardPayForm f) { return null; }
    public static View getHintView(CardPayForm f) { return null; }
    public static View getTipView(CardPayForm f) { return null; }
    public static View getFocusField(CardPayForm f) { return null; }
    public static TextView getMonthView(CardPayForm f) { return null; }
    public static TextView getYearView(CardPayForm f) { return null; }
    public static CheckBox getAgreeCheckBox(CardPayForm f) { return null; }
    public static boolean isCardHolderValid(CardPayForm f) { return false; }
    public static boolean isIdentityValid(CardPayForm f) { return false; }
    public static boolean isCardNumberValid(CardPayForm f) { return false; }
    public static boolean isMobileValid(CardPayForm f) { return false; }
    public static boolean isValidityValid(CardPayForm f) { return false; }
    public static boolean isValidityInputValid(CardPayForm f) { return false; }
    public static boolean isNameValid(CardPayForm f) { return false; }
    public static boolean isSecurityCodeValid(CardPayForm f) { return false; }
    public static boolean isSecureInputValid(CardPayForm f) { return false; }
    public static boolean isCreditCard(CardPayForm f) { return false; }
    public static int getMonthIndex(CardPayForm f) { return -1; }
    public static int getYearIndex(CardPayForm f) { return -1; }
    public static void setMonthIndex(CardPayForm f, int i) {}
    public static void setYearIndex(CardPayForm f, int i) {}
    public static void setMonthSelected(CardPayForm f, Boolean b) {}
    public static void setYearSelected(CardPayForm f, Boolean b) {}
    public static void setExpiryMonth(CardPayForm f, String s) {}
    public static void setExpiryYear(CardPayForm f, String s) {}
    public static String getCardType(CardPayForm f) { return null; }
    public static String getValidMonth(CardPayForm f) { return null; }
    public static String getValidYear(CardPayForm f) { return null; }
    public static List<String> getCvvList(CardPayForm f) { return null; }
    public static void saveMobileId(CardPayForm f, String s) {}
    public static void handleFieldFocus(CardPayForm f) {}
    public static void handleFieldFocusAlt(CardPayForm f) {}
    public static void updateFormState(CardPayForm f) {}
    public static void startSign(CardPayForm f) {}
    public static void showError(CardPayForm f, String s) {}
    public static void requestSmsCode(CardPayForm f, RequestCallback c) {}
    public static void updateFieldViews(boolean wasEmpty, boolean empty, View tip, View clear, boolean truncated) {}
    public static boolean hasText(TextView v) { return false; }
    public static boolean isEmpty(TextView v) { return true; }
    public static String resolveFieldValue(TextView v, String s) { return s; }
    public static UmpayActivity getActivity(CardPayForm f) { return f.activity; }
    public static PayRequest getPayOrder(CardPayForm f) { return null; }
    public static PayRequest getPayInfo(CardPayForm f) { return null; }
    public static LoadingDialog getProgressDialog(CardPayForm f) { return null; }
}
