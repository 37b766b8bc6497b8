/**
 * Stand-in for androidx.fragment.app.DialogFragment: a fragment without a container whose view is
 * shown in its own android.app.Dialog while the fragment is started.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

public class DialogFragment extends Fragment {
    private int style;
    private int theme;
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        manager.manager.beginTransaction().add(host(), tag).commit();
    }

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    public void dismiss() {
        host().getFragmentManager().beginTransaction().remove(host()).commitAllowingStateLoss();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), theme);
        // Every non-zero style just drops the title; the real class also makes STYLE_NO_INPUT
        // windows untouchable and unfocusable.
        if (style != 0) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setOnDismissListener(shown -> dismiss());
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
