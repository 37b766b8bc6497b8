/**
 * Stand-in for androidx.fragment.app.DialogFragment (obfuscated name b.l.a.d_2): a fragment without
 * a container whose view is shown in its own android.app.Dialog while the fragment is started.
 */
package b.l.a;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

public class d_2 extends h {
    private int style;
    private int theme;
    private Dialog dialog;

    /** show(FragmentManager, tag). */
    public void a(n manager, String tag) {
        manager.manager.beginTransaction().add(this, tag).commit();
    }

    /** setStyle(style, theme). */
    public void b(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    /** dismiss. */
    public void ja() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), theme);
        if (style != 0) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setOnDismissListener(shown -> ja());
        return dialog.getLayoutInflater();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView().getParent() == null) {
            dialog.setContentView(getView());
        }
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }
}
