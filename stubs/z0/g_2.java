package z0;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the single-choice list dialog library that the settings screen names as z0.g_2:
 * a builder over AlertDialog with only the members that SettingActivity11 uses. Choosing an item
 * tells B; when B accepts it, x is told the POSITIVE action.
 */
public class g_2 {
    public AlertDialog dialog;

    public g_2(final a_2 builder) {
        final CharSequence[] items = builder.items;
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.b)
                .setSingleChoiceItems(items, builder.K, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        ListView list = dialog.getListView();
                        View row = list.getChildAt(index - list.getFirstVisiblePosition());
                        if ((builder.B == null || builder.B.a(g_2.this, row, index, items[index])) && builder.x != null) {
                            builder.x.a(g_2.this, b_2.POSITIVE);
                        }
                    }
                })
                .create();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Told the chosen item; returns whether the choice is accepted. */
    public interface g_3 {
        boolean a(g_2 dialog, View view, int index, CharSequence text);
    }

    /** Told the dialog's action. */
    public interface j_2 {
        void a(g_2 dialog, b_2 action);
    }

    public static class a_2 {
        public Context context;
        /** The title. */
        public CharSequence b;
        public CharSequence[] items;
        /** The index shown as chosen, -1 for none. */
        public int K = -1;
        public g_3 B;
        public j_2 x;
        /** Another callback of the library; this stand-in has none. */
        public Object C;

        public a_2(Context context) {
            this.context = context;
        }

        /** Takes the items from a string-array resource. */
        public a_2 a(int arrayRes) {
            items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        /** Builds and shows the dialog. */
        public g_2 a() {
            g_2 dialog = new g_2(this);
            dialog.dialog.show();
            return dialog;
        }
    }
}
