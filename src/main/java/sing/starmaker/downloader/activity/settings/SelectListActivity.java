/*
 * Language picker: initView titles the screen, fills the list from LanguageAdapter and closes the
 * screen on the back icon. The adapter builds a fixed array of names and sets the outer
 * selectedIndex to the row of the current language, which getView uses to tick one checkbox. A tap
 * on any name other than the current language opens a confirm dialog whose confirm listener is
 * handed the chosen name. A tap on the current one only redraws the list.
 */
package sing.starmaker.downloader.activity.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import common.ResUtil;

import java.util.ArrayList;
import java.util.List;

import app.settings.DismissListener;
import app.settings.LanguageSelectListener;

import sing.starmaker.downloader.base.StarBaseActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.ChangeLanguageUtil;
import sing.starmakerinteractive.starmaker.downloader.R;

import model.EventMessage;
import model.SupportLanguage;
import common.DirUtil;

/**
 * 列表选择
 */

public class SelectListActivity extends StarBaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.lv_select)
    public ListView lv_select;
    /**
     * Row index of the current language, written by LanguageAdapter's constructor: 0 when the
     * current language equals the device-language label, otherwise 1.
     */
    public int selectedIndex;
    public LanguageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_list;
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    @Override
    public void initView(View view) {
        tv_title.setText(R.string.settings_language);
        adapter = new LanguageAdapter(this);
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped row's name comes from the adapter's array, so positions match the order built
        // in its constructor.
        final String selectedItem = adapter.languages[position];
        String currentLanguage = DirUtil.getCurrentLanguage();
        // selectedIndex is not changed here, so the tick stays on the current language's row after
        // the tap.
        if (!TextUtils.equals(selectedItem, currentLanguage)) {
            SCustomDialog dialog = new SCustomDialog();
            dialog.context = this;
            dialog.titleText = ResUtil.getString(R.string.settings_language_restart_effect);
            dialog.confirmListener = new LanguageSelectListener(this, selectedItem);
            dialog.confirmText = ResUtil.getString(R.string.settings_language_restart);
            dialog.cancelListener = new DismissListener(this);
            dialog.cancelText = ResUtil.getString(R.string.base_cancel);
            dialog.trackShow();
        }
        // adapter is set in initView before this listener is attached, so it is non-null on this
        // path.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class LanguageAdapter extends BaseAdapter {
        public final String[] languages;
        public final LayoutInflater inflater;

        public LanguageAdapter(Context context) {
            String deviceLanguage = ResUtil.getString(R.string.settings_language_device_language);
            String currentLanguage = DirUtil.getCurrentLanguage();
            List<SupportLanguage> supportLangs = ChangeLanguageUtil.getSupportLanguages();
            // Example: with label "Device language", current "Hindi" and supported names English
            // and Hindi, the array becomes Device language, Hindi, English with selectedIndex 1.
            // If the current language equals the label, the label comes first, selectedIndex is 0
            // and every supported name other than it follows.
            List<String> langList = new ArrayList<>();
            langList.add(deviceLanguage);
            selectedIndex = 0;
            if (!TextUtils.equals(deviceLanguage, currentLanguage)) {
                langList.add(currentLanguage);
                selectedIndex = 1;
            }
            for (int i = 0; i < supportLangs.size(); i++) {
                // Skips the current language so it is not listed twice after being placed at index
                // 1.
                if (!currentLanguage.equals(supportLangs.get(i).name)) {
                    langList.add(supportLangs.get(i).name);
                }
            }
            languages = langList.toArray(new String[langList.size()]);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return languages.length;
        }

        @Override
        public Object getItem(int i) {
            return languages[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on each call, and the recycled view passed in is ignored.
            view = inflater.inflate(R.layout.base_select_list_item, viewGroup, false);
            ImageView iv_select_item = view.findViewById(R.id.iv_select_item);
            TextView tv_select_item = view.findViewById(R.id.tv_select_item);
            ImageView iv_checkbox = view.findViewById(R.id.iv_checkbox);
            ImageView iv_radiobutton = view.findViewById(R.id.iv_radiobutton);
            tv_select_item.setText(languages[i]);
            iv_checkbox.setVisibility(View.VISIBLE);
            // Only the row at selectedIndex shows its checkbox as selected; the others show it
            // visible but unselected.
            iv_checkbox.setSelected(i == selectedIndex);
            return view;
        }
    }
}
