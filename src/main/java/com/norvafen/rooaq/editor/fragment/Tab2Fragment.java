/*
 * Offers six video tools as a tappable grid. Tapping one asks for storage permission, opens a
 * media picker and passes the picked file's path to that tool's activity. The chosen position goes
 * from onItemClicked through selectedIndex to openSelectedItem, which copies it into the picker
 * parameters. The picker's result returns through the launcher registered in onAttach to
 * handlePickResult. The launcher must exist before openSelectedItem runs, and registering it
 * during attachment ensures this.
 */
package com.norvafen.rooaq.editor.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quexin.pickmedialib.m;
import com.quexin.pickmedialib.n;
import com.quexin.pickmedialib.o;
import com.norvafen.rooaq.editor.R;
import com.norvafen.rooaq.editor.activity.CcActivity;
import com.norvafen.rooaq.editor.activity.EditVideoActivity;
import com.norvafen.rooaq.editor.activity.GraffitiActivity;
import com.norvafen.rooaq.editor.activity.InvertedActivity;
import com.norvafen.rooaq.editor.activity.MirrorActivity;
import com.norvafen.rooaq.editor.activity.MuteActivity;
import com.norvafen.rooaq.editor.adapter.MenuAdapter;
import com.norvafen.rooaq.editor.base.ActionFragment;
import com.norvafen.rooaq.editor.decoration.GridSpaceItemDecoration;
import com.norvafen.rooaq.editor.util.PermissionUtils;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class Tab2Fragment extends ActionFragment
{
    @BindView(R.id.list) RecyclerView list;

    private ActivityResultLauncher<n> photoPicker;
    private MenuAdapter menuAdapter;
    /**
     * Position of the last tapped menu entry, or -1 when none is waiting to be opened.
     */
    private int selectedIndex = -1;

    /**
     * Order matters, because an entry's index here is the position reported on tap and later
     * handed to the picker.
     */
    private List<Integer> menuItems()
    {
        List<Integer> items = new ArrayList<>();

        items.add(R.mipmap.menu1);
        items.add(R.mipmap.menu2);
        items.add(R.mipmap.menu3);
        items.add(R.mipmap.menu4);
        items.add(R.mipmap.menu5);
        items.add(R.mipmap.menu6);

        return items;
    }

    private void setupList()
    {
        menuAdapter = new MenuAdapter(menuItems());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with spacings of 14 dp and 25 dp, converted to pixels for the screen
        // density.
        list.addItemDecoration(new GridSpaceItemDecoration(2,
                QMUIDisplayHelper.dp2px(getContext(), 14),
                QMUIDisplayHelper.dp2px(getContext(), 25)));
        list.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener((adapter1, view, position) -> onItemClicked(adapter1, view, position));
    }

    private void onItemClicked(com.chad.library.adapter4.BaseQuickAdapter adapter1, View view, int position) {
        selectedIndex = position;

        requestAction();
    }

    private void handlePickResult(Context context, o res)
    {
        // Nothing happens unless d() returns true. The value of b() then selects one of six
        // activities, each given only the first entry's f() value. Values outside 0 to 5 do
        // nothing.
        if(res.d())
        {
            switch(res.b()) {

            case 0:
                CcActivity.launch(context, res.c().get(0).f(), "视频裁剪");
                break;


            case 1: // 镜像
                MirrorActivity.launch(context, res.c().get(0).f(), "视频镜像");
                break;


            case 2:// 静音
                MuteActivity.launch(context, res.c().get(0).f(), "视频静音");
                break;


            case 3:// 倒放
                InvertedActivity.launch(context, res.c().get(0).f(), "视频倒放");
                break;


            // Unlike the other cases, this one builds the intent directly, passing type 7 and the
            // path under the key videoPath.
            case 4:
                Intent intent = new Intent(getContext(), EditVideoActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("videoPath", res.c().get(0).f());
                startActivity(intent);
                break;


            case 5:
                GraffitiActivity.launch(context, res.c().get(0).f(), "视频涂鸦");
                break;
            }
        }
    }


    @Override protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        setupList();
    }

    @Override
    protected void openSelectedItem() {
        list.post(new Runnable() {
            @Override
            public void run() {
                if(selectedIndex != -1)
                {
                    // Copied because selectedIndex is reset to -1 right after the permission
                    // request, before the granted callback can run.
                    final int index = selectedIndex;
                    PermissionUtils.requestPermissions(requireActivity(), new PermissionUtils.GrantedCallback() {
                        @Override
                        public void onGranted() {
                            n parameter = new n();
                            parameter.i();
                            parameter.h(index);
                            photoPicker.launch(parameter);
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                }

                selectedIndex = -1;
            }
        });
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // registerForActivityResult has to be called before the fragment is created, so calling it
        // in onAttach makes the launcher ready for any later tap. The callback keeps the Context
        // given here.
        photoPicker = registerForActivityResult(new m(), new ActivityResultCallback<o>() {
            @Override
            public void onActivityResult(o result) {
                handlePickResult(context, result);
            }
        });
    }
}
