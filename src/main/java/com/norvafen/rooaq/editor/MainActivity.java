/*
 * Switches the three bottom tabs between three fragments that live as long as the activity does.
 * tabIds and fragments pair up by index, so both arrays must keep the same length and order.
 * onCreate wires each tab to showTab and opens tab 0. showTab adds any fragment not yet added,
 * shows the chosen one, hides the rest and then colours the chosen tab.
 */
package com.norvafen.rooaq.editor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvafen.rooaq.editor.fragment.HomeFragment;
import com.norvafen.rooaq.editor.fragment.SettingFragment;
import com.norvafen.rooaq.editor.fragment.Tab2Fragment;

/**
 * 首页：底部三个标签（首页、工具、我的）切换三个页面。
 */
public class MainActivity extends AppCompatActivity {

    private final int[] tabIds = {R.id.tab_home, R.id.tab_tools, R.id.tab_mine};
    private final Fragment[] fragments = {new HomeFragment(), new Tab2Fragment(), new SettingFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            if (!fragments[i].isAdded()) {
                transaction.add(R.id.container, fragments[i]);
            }
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the add, show and hide at once. isAdded() is therefore already true
        // for every fragment on the next call, and no fragment is added twice.
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            TextView tab = findViewById(tabIds[i]);
            tab.setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.tabNormal));
        }
    }
}
