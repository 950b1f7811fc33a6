/*
 * Builds and shows a titled single-choice list dialog. The Builder collects the title, entries,
 * preselected index, click listener and cancelability. create() then inflates a layout found by
 * resource name, binds the entries to a ListView in single-choice mode and shows the dialog before
 * returning it.
 */
package com.fentenix.pay.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

public final class ChoiceDialog extends Dialog
{
    /**
     * The theme is found at run time by the style name "dialog" through ResourceUtil.
     */
    public ChoiceDialog(Context paramContext)
    {
        super(paramContext, ResourceUtil.getStyleId(paramContext, "dialog"));
    }

    public static final class Builder
    {
        private boolean cancelable = true;
        private Context context;
        private CharSequence[] items;
        private AdapterView.OnItemClickListener itemClickListener;
        private int checkedItem;
        private CharSequence title;

        public Builder(Context paramContext)
        {
            this.context = paramContext;
            // Overrides the true field initializer, so a dialog is not cancelable unless
            // setCancelable() is called.
            this.cancelable = false;
        }

        public final Builder setCancelable() {
            cancelable = true;

            return this;
        }

        public final Builder setTitle(CharSequence paramCharSequence)
        {
            this.title = paramCharSequence;

            return this;
        }

        /**
         * If this setter is never called or gets null entries, create() throws.
         */
        public final Builder setSingleChoiceItems(CharSequence[] paramArrayOfCharSequence, int paramInt, AdapterView.OnItemClickListener paramClickListener)
        {
            this.items = paramArrayOfCharSequence;
            this.checkedItem = paramInt;
            this.itemClickListener = paramClickListener;

            return this;
        }

        public final ChoiceDialog create()
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ChoiceDialog choiceDialog = new ChoiceDialog(this.context);
            View view = inflater.inflate(ResourceUtil.getLayoutId(context, "ipay_layout_common_single_dialog"), null);
            TextView textView = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_title"));
            textView.setText(title);
            // This check runs after inflation and setting the title, so missing entries fail only
            // here and no dialog is shown.
            if (items == null) {
                throw new RuntimeException("Entries should not be empty");
            }
            ListView listView = (ListView) view.findViewById(ResourceUtil.getId(context, "list"));
            ArrayAdapter data = new ArrayAdapter(this.context, ResourceUtil.getLayoutId(context, "ipay_layout_common_single_dialog_item"), ResourceUtil.getId(context, "checked_tv"), this.items);
            listView.setAdapter(data);
            listView.setOnItemClickListener(this.itemClickListener);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // setItemChecked marks a row only because single-choice mode is set first;
            // setSelection then scrolls to that row, index 0 by default.
            listView.setItemChecked(this.checkedItem, true);
            listView.setSelection(this.checkedItem);
            choiceDialog.setContentView(view);
            choiceDialog.setCancelable(this.cancelable);
            // The returned dialog is already visible.
            choiceDialog.show();
            return choiceDialog;
        }
    }
}
