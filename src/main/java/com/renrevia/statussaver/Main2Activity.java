/*
 * Main screen with a navigation drawer. It hosts the status tab fragments, an uploads list and
 * outside links, with the tabs chosen by which of WhatsApp and WhatsApp Business is installed.
 * onCreate fills the drawer header from the signed-in user, detects both packages and begins a
 * fragment transaction. Once write-storage permission is held, either at once or after request
 * code 2 is granted, showHomeFragment places the tabs. A grid or list view style is stored in the
 * "preferenceName" shared preferences, toggled from the options menu and watched by a listener
 * registered there. The activity also observes an UpdateChecker and forwards permission results
 * with code 1 to the tab pages.
 */
package com.renrevia.statussaver;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.renrevia.statussaver.fragment.StatusTabsFragment;
import com.renrevia.statussaver.fragment.StatusTabsFragment2;
import com.renrevia.statussaver.fragment.UploadLinkFragment;
import com.renrevia.statussaver.fragment.UploadsFragment;
import com.renrevia.statussaver.update.UpdateChecker;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class Main2Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Observer {
    /**
     * Kept in a field together with prefsListener, because SharedPreferences holds its change
     * listeners only weakly.
     */
    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * Both are set once in onCreate from package lookups. They decide which tabs fragment is
     * shown.
     */
    private boolean hasWhatsApp, hasWhatsAppBusiness;
    private String defaultTab = "Videos", currentTab = "";
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private NavigationView navigationView;
    private UpdateChecker updateChecker;
    private FirebaseAuth auth;
    private TextView numberView, nameView;
    DatabaseReference linksRef;
    /**
     * Stays null until onCreateOptionsMenu runs, and the drawer handler changes its visibility.
     */
    MenuItem gridMenuItem;
    private Menu menu;

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is turned into
     * false.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Called only once storage permission is held. It commits the transaction created in onCreate,
     * so the later replace takes a new one from getSupportFragmentManager() and leaves one tabs fragment in the frame, also
     * over the fragments restored when the activity is recreated. It also creates the save folder if
     * missing.
     */
    private void showHomeFragment() {
        String savePath = Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Statuses";
        File saveDir = new File(savePath);
        fragmentTransaction.add(R.id.main_frame, StatusTabsFragment.newInstance());
        fragmentTransaction.commit();
        // Only WhatsApp Business installed selects StatusTabsFragment2. Both apps, WhatsApp alone
        // or neither app select StatusTabsFragment.
        if (!hasWhatsApp && hasWhatsAppBusiness) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_frame, StatusTabsFragment2.newInstance());
            fragmentTransaction.commit();
        } else {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_frame, StatusTabsFragment.newInstance());
            fragmentTransaction.commit();
        }
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
    }


    /**
     * commit() writes synchronously, so the getPreference call right after it in the grid toggle
     * already reads the new value. The change listener registered on the same file is notified.
     */
    public void savePreference(String key, String value) {
        SharedPreferences settings = getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        Fragment fragment = null;

        if (id == R.id.nav_home) {
            currentTab = "wa";
            gridMenuItem.setVisible(true);
            // This branch is taken whenever WhatsApp itself is installed. With only Business it
            // falls to StatusTabsFragment2, and with neither app to StatusTabsFragment.
            if (hasWhatsAppBusiness && hasWhatsApp || hasWhatsApp) {
                fragment = StatusTabsFragment.newInstance();
            } else if (!hasWhatsApp && hasWhatsAppBusiness) {
                fragment = StatusTabsFragment2.newInstance();
            } else {
                fragment = StatusTabsFragment.newInstance();
            }

        } else if (id == R.id.nav_wab) {
            currentTab = "wab";
            gridMenuItem.setVisible(true);
            fragment = StatusTabsFragment2.newInstance();
        } else if (id == R.id.nav_links) {
            currentTab = "link";
            gridMenuItem.setVisible(false);
            fragment = UploadsFragment.newInstance();
        } else if (id == R.id.nav_sign_out) {
            // Sign-out sets no fragment, so the frame is left as it is.
            if (FirebaseAuth.getInstance().getCurrentUser() != null)
                FirebaseAuth.getInstance().signOut();
        } else if (id == R.id.nav_rate) {
            // Opens the store app by its market scheme. If no app handles that scheme, the web
            // store page for the same package opens instead.
            Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
            }
        } else if (id == R.id.nav_send) {

        } else if (id == R.id.nav_terms) {
            // Terms and policy open in an outside browser and set no fragment.
            currentTab = "terms";
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/agreements/terms_and_conditions.html"));
            startActivity(browserIntent);
            currentTab = "policy";
        } else if (id == R.id.nav_policy) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/agreements/privacy_policy.html"));
            startActivity(browserIntent);
        }

        // The drawer closes for every item, including ones that only open another app.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        // Items that set no fragment still reach this replace. Any exception thrown by the
        // transaction is ignored, so the method still returns true.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {

        }
        return true;
    }

    public String getPreference(String key) {
        SharedPreferences settings = getSharedPreferences(
                "preferenceName", Context.MODE_PRIVATE);
        // An unset key reads as "grid", so on first run the grid style is in effect.
        return settings.getString(key, "grid");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is closed does it leave the
        // activity.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        linksRef = FirebaseDatabase.getInstance().getReference("Links");

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);


        View headerLayout = navigationView.getHeaderView(0);
        nameView = headerLayout.findViewById(R.id.nameView);
        numberView = headerLayout.findViewById(R.id.numberView);
        try {
            String userEmail = FirebaseAuth.getInstance().getCurrentUser().getEmail();
            String phone = userEmail.replace("@statussaver.example", "");
            numberView.setText(phone);
            nameView.setText(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        } catch (Exception e) {

        }

        updateChecker = new UpdateChecker(getApplicationContext());
        // update() then receives the checker's string messages.
        updateChecker.addObserver(this);

        auth = FirebaseAuth.getInstance();
        fragmentManager = getSupportFragmentManager();
        // This transaction stays open until showHomeFragment adds to it and commits it.
        fragmentTransaction = fragmentManager.beginTransaction();

        PackageManager packageManager = getPackageManager();
        hasWhatsApp = isPackageInstalled("com.whatsapp", packageManager);
        hasWhatsAppBusiness = isPackageInstalled("com.whatsapp.w4b", packageManager);

        // Without permission, a request with code 2 goes out, and the tabs appear from
        // onRequestPermissionsResult if it is granted.
        if (checkStoragePermission()) {
            showHomeFragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.main2, menu);


        prefs = getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
        gridMenuItem = menu.findItem(R.id.action_grid);
        // The icon shows the style a tap would switch to: with "grid" stored it shows the list
        // icon.
        if (getPreference("view_style").equals("grid"))
            gridMenuItem.setIcon(R.drawable.ic_view_list_black_24dp);
        else
            gridMenuItem.setIcon(R.drawable.ic_view_grid_black_24dp);
        prefsListener = new Main2PreferenceChangeListener(this);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Settings and account consume the tap without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.menu_account) {
            return true;
        }

        if (id == R.id.menu_upload) {
            // Signed-in users get the upload dialog, whose submit goes to GroupPostSubmitListener.
            // Others are sent to LoginActivity.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                final UploadLinkFragment uploadFragment = UploadLinkFragment.newInstance();
                uploadFragment.setListener(new GroupPostSubmitListener(this, uploadFragment));
                uploadFragment.show(getSupportFragmentManager(), "tag");
            } else {
                final Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            return true;
        }

        if (id == R.id.action_grid) {
            // Toggle example: with nothing stored the read gives "grid", so "list" is saved and
            // the grid icon is set. The next tap saves "grid" and shows the list icon.
            String viewType = getPreference("view_style");
            if (viewType.equals("list"))
                savePreference("view_style", "grid");
            else
                savePreference("view_style", "list");

            if (getPreference("view_style").equals("grid")) {
                item.setIcon(R.drawable.ic_view_list_black_24dp);
            } else {
                item.setIcon(R.drawable.ic_view_grid_black_24dp);
            }
            return true;
        }

        if (id == R.id.menu_upload_text) {
            // A signed-in user closes this activity here. Otherwise the login screen opens.
            if (auth.getCurrentUser() != null) {
                finish();
            } else {
                startActivity(new Intent(Main2Activity.this, LoginActivity.class));
            }
            return true;
        }

        if (id == R.id.menu_request_video) {
            // The upload screen is opened with "value" set to "Request" and "Action" set to
            // "Upload".
            final Intent uploadIntent = new Intent(Main2Activity.this, UploadVideoRequestActivity.class);
            uploadIntent.putExtra("value", "Request");
            uploadIntent.putExtra("Action", "Upload");
            startActivity(uploadIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 1 is asked by the status tabs' pages through this activity: their handlers act on it.
            case 1: {
                // Only the child fragments of each top-level fragment receive the result; the
                // top-level fragments themselves are skipped.
                for (Fragment tabs : getSupportFragmentManager().getFragments()) {
                    for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                        page.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                break;
            }

            case 2: {
                Log.d("Main2Activity", "External storage2");
                // A grant resumes the step that checkStoragePermission deferred, by placing the
                // tabs fragment.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    Log.v("Main2Activity", "Permission: " + permissions[0] + "was " + grantResults[0]);
                    showHomeFragment();
                }
                break;
            }

            // Code 3 is handled the same way as code 2.
            case 3: {
                Log.d("Main2Activity", "External storage1");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    Log.v("Main2Activity", "Permission: " + permissions[0] + "was " + grantResults[0]);
                    showHomeFragment();
                }
                break;
            }
        }
    }


    public boolean checkStoragePermission() {
        // Below API 23 the permission is granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                Log.v("Main2Activity", "Permission is granted2");
                return true;

            } else {

                Log.v("Main2Activity", "Permission is revoked2");
                // Returns false at once; the answer arrives later in onRequestPermissionsResult
                // under code 2.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("Main2Activity", "Permission is granted2");
            return true;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observed object must pass a String, or this cast throws. Both recognised messages
        // are only logged.
        String message = (String) arg;

        //Here, we're just filtering messages we're interested in.
        if (message.equalsIgnoreCase("autoupdate_got_update")) {
            Log.i("Main2Activity", "Have just received update!");
        }

        if (message.equalsIgnoreCase("autoupdate_have_update")) {
            Log.i("Main2Activity", "There's an update available!");

        }
    }


}
