/**
 * Stand-in for androidx.fragment.app.Fragment (obfuscated name b.l.a.h), over android.app.Fragment:
 * the framework callbacks are handed on to the obfuscated members the app overrides.
 */
package b.l.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public class h extends Fragment {

    public h() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    /** onCreate. */
    public void c(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        N();
    }

    /** onDestroyView: the teardown hook of the fragment's view. */
    public void N() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** getChildFragmentManager. */
    public n i() {
        return new n(getChildFragmentManager());
    }

    /** getContext. */
    public Context j() {
        return getContext();
    }

    /** getActivity. */
    public FragmentActivity d() {
        return (FragmentActivity) getActivity();
    }

    /** startActivity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** requestPermissions. */
    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }
}
