/**
 * Stand-in for androidx.fragment.app.Fragment: a plain object that owns a framework
 * android.app.Fragment, its Host, which the framework fragment manager holds. The Host hands the
 * framework callbacks on to the members the app overrides, and when the framework re-creates the
 * Host (activity recreation) it re-creates its owner from the class name kept in its arguments.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Host host;

    public Fragment() {
    }

    /** The framework fragment standing for this one, made on first use. */
    Host host() {
        if (host == null) {
            host = new Host(this);
        }
        return host;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The teardown hook of the fragment's view. */
    public void onDestroyView() {
    }

    /**
     * The lifecycle hooks here are empty and unchecked; the real Fragment throws
     * SuperNotCalledException when an override skips super.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /** The inflater of the fragment's view: by default the framework fragment's. */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return host().frameworkLayoutInflater(savedInstanceState);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * A new wrapper on each call, where the real class keeps one child manager.
     */
    public FragmentManager getChildFragmentManager() {
        return new FragmentManager(host().getChildFragmentManager());
    }

    public Context getContext() {
        return host().getContext();
    }

    public FragmentActivity getActivity() {
        return (FragmentActivity) host().getActivity();
    }

    public View getView() {
        return host().getView();
    }

    public void startActivity(Intent intent) {
        host().startActivity(intent);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        host().requestPermissions(permissions, requestCode);
    }

    /** The framework fragment of an owner Fragment: hands its callbacks on to the owner. */
    public static class Host extends android.app.Fragment {
        private static final String OWNER = "androidx.fragment.app.Fragment.owner";
        private Fragment owner;

        /** For the framework, which re-creates the fragment by class name and then sets its arguments. */
        public Host() {
        }

        Host(Fragment owner) {
            this.owner = owner;
            Bundle arguments = new Bundle();
            arguments.putString(OWNER, owner.getClass().getName());
            setArguments(arguments);
        }

        /** The owner; for a re-created Host, a new instance of the owner class named in the arguments. */
        Fragment owner() {
            if (owner == null) {
                String name = getArguments().getString(OWNER);
                try {
                    owner = (Fragment) Class.forName(name).getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // The real class throws Fragment.InstantiationException when a fragment cannot
                    // be re-created; this stub throws IllegalStateException.
                    throw new IllegalStateException("Unable to re-create fragment " + name, e);
                }
                owner.host = this;
            }
            return owner;
        }

        LayoutInflater frameworkLayoutInflater(Bundle savedInstanceState) {
            return super.onGetLayoutInflater(savedInstanceState);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner().onCreate(savedInstanceState);
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            return owner().onGetLayoutInflater(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner().onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner().onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner().onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            owner().onDestroyView();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            owner().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
