/*
 * Shows a non-cancelable loading dialog on the given activity as soon as a task is built, and
 * closes it when the task finishes. onPostExeute only dismisses the dialog, so subclasses that
 * override it should call it or dismissPD. With a null activity no dialog exists and dismissal is
 * skipped.
 */
package com.fentenix.pay.mobile.iapppaysecservice.task;

import android.app.Activity;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.ui.activity.MessageLoadingDialog;

public abstract class ProgressTask
  implements TaskCallback
{
  private MessageLoadingDialog dialog;
  private Activity activity;
  /**
   * Set only by the three-argument constructor with a non-null activity; otherwise it stays null.
   */
  public String wrongText;
  
  public ProgressTask(Activity activity, String msg)
  {
    if (activity != null)
    {
      this.activity = activity;
      this.dialog = new MessageLoadingDialog(this.activity);
      this.dialog.setCancelable(false);
      this.dialog.setMessage(msg);
      this.dialog.show();
    }
  }
  
  public ProgressTask(Activity activity, String msg, String wrong)
  {
    if (activity != null)
    {
      this.activity = activity;
      this.dialog = new MessageLoadingDialog(this.activity);
      this.dialog.setCancelable(false);
      this.dialog.setMessage(msg);
      this.wrongText = wrong;
      this.dialog.show();
    }
  }
  
  /**
   * Unlike the string constructors, this skips show() while the activity is finishing, but the
   * dialog is still created so later dismissals work.
   */
  public ProgressTask(Activity activity, int resId)
  {
    if (activity != null)
    {
      this.activity = activity;
      this.dialog = new MessageLoadingDialog(this.activity);
      this.dialog.setMessage(this.activity.getText(resId));
      this.dialog.setCancelable(false);
      if (!this.activity.isFinishing()) {
        this.dialog.show();
      }
    }
  }
  
  @Override
  public void onPreExecute() {}
  
  public void dismissPD()
  {
    // Null when the constructor received a null activity.
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
  
  @Override
  public void onPostExeute(BaseResponse response)
  {
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
}
