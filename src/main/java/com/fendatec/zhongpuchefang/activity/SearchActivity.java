/*
 * Search screen with a three-way category switch, where each category keeps its own search history
 * in a separate SQLite database. hopeSelected, shared by every database method, decides which of
 * the three helpers is used; each helper's database holds a records table with id and name. Typing
 * re-filters the shown history with a LIKE query. Submitting opens SearchResultActivity with the
 * category and text, then stores the trimmed term unless it is already present. Tapping a history
 * row reruns that term, and a list footer clears the current category's history.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.SearchHistoryListViewAdapter;
import com.fendatec.zhongpuchefang.db.CarsSQLiteOpenHelper;
import com.fendatec.zhongpuchefang.db.CarsUseSQLiteOpenHelper;
import com.fendatec.zhongpuchefang.db.HouseSQLiteOpenHelper;
import com.fendatec.zhongpuchefang.utils.CheckSum;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    /**
     * One helper per category label, each created with this activity as context when the activity
     * object is built.
     */
    private CarsSQLiteOpenHelper helperCars = new CarsSQLiteOpenHelper(SearchActivity.this);
    private HouseSQLiteOpenHelper helperHouse = new HouseSQLiteOpenHelper(SearchActivity.this);
    private CarsUseSQLiteOpenHelper helperUseCars = new CarsUseSQLiteOpenHelper(SearchActivity.this);
    /**
     * Shared by insertData and deleteData; each opens a writable database here and closes it after
     * its single statement.
     */
    private SQLiteDatabase db;
    @BindView(R.id.ll_no_history_layout)
    protected LinearLayout noHistoryLayout;
    @BindView(R.id.search_title)
    protected EditText mSearchEdit;
    private List<String> historyList = new ArrayList<>();
    /**
     * Index order matters: labels[0], [1] and [2] feed popup rows one to three, and the third row
     * sets the house hint. These exact strings are also compared in every database method.
     */
    private String[] swtiches = {"提车", "用车", "购房"};

    @BindView(R.id.tv_search_switch)
    protected TextView mHopeSelect;
    @BindView(R.id.iv_search_switch_arrow)
    protected ImageView orderingArrow;
    private PopupWindow popupWindow;
    /**
     * Starts equal to swtiches[0]. Database methods match it against the three literals by exact
     * equality.
     */
    private String hopeSelected = "提车";

    /**
     * Holds the footer most recently made by listFooterView, so queryData can remove it before
     * adding a new one.
     */
    private View footerView = null;
    @BindView(R.id.lv_history_list)
    protected ListView mListView;
    private SearchHistoryListViewAdapter adapter;

    @OnClick(R.id.rl_search_switch)
    public void showPop(View view) {
        showPopupWindow(view, swtiches);
    }

    @OnClick(R.id.rl_search_back)
    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.search_commit)
    public void toResult(View view) {
        // Nothing happens when CheckSum.isSpace reports the text. The extra carries the raw text,
        // while the stored term is trimmed, so "  van " is sent as typed but saved as "van".
        if (!CheckSum.isSpace(mSearchEdit.getText().toString())) {
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("type", hopeSelected);
            intent.putExtra("search_text", mSearchEdit.getText().toString());
            startActivity(intent);
            // The stored term shows up in the list when onResume requeries after returning from
            // the result screen.
            insertData(mSearchEdit.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setImmerseLayout(findViewById(R.id.rl_search_nav));

        // Every edit requeries. An empty box gives the pattern "%%", which matches all rows, so
        // clearing the text shows the whole history.
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 0) {

                }
                String tempName = mSearchEdit.getText().toString();
                queryData(tempName);
            }
        });

        // Uses the text shown in the tapped row rather than historyList, and does not store the
        // term again.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("type", hopeSelected);
                intent.putExtra("search_text", ((TextView) view.findViewById(R.id.tv_search_history_text)).getText());
                startActivity(intent);
            }
        });
    }

    /**
     * Requeries so terms saved by toResult appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryData(mSearchEdit.getText().toString());
    }

    /**
     * Builds a new popup from pop_window on each call. The row whose label equals the current
     * mHopeSelect text gets the check mark and title colour; if none matches, no row is
     * highlighted.
     */
    private void showPopupWindow(View v, final String[] labels) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        RelativeLayout button1 = (RelativeLayout) contentView.findViewById(R.id.button1);
        RelativeLayout button2 = (RelativeLayout) contentView.findViewById(R.id.button2);
        RelativeLayout button3 = (RelativeLayout) contentView.findViewById(R.id.button3);
        ImageView image1 = (ImageView) contentView.findViewById(R.id.iv_select_first);
        ImageView image2 = (ImageView) contentView.findViewById(R.id.iv_select_second);
        ImageView image3 = (ImageView) contentView.findViewById(R.id.iv_select_third);
        TextView text1 = (TextView) contentView.findViewById(R.id.tv_text1);
        TextView text2 = (TextView) contentView.findViewById(R.id.tv_text2);
        TextView text3 = (TextView) contentView.findViewById(R.id.tv_text3);
        text1.setText(labels[0]);
        text2.setText(labels[1]);
        text3.setText(labels[2]);
        if (mHopeSelect.getText().toString().equals(labels[0])) {
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            text1.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            text2.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
            text3.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
        } else if (mHopeSelect.getText().toString().equals(labels[1])) {
            image2.setVisibility(View.VISIBLE);
            image1.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            text1.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
            text2.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            text3.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
        } else if (mHopeSelect.getText().toString().equals(labels[2])) {
            image1.setVisibility(View.INVISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.VISIBLE);
            text1.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
            text2.setTextColor(ContextCompat.getColor(this, R.color.text_light_black));
            text3.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        }
        // Each row sets hopeSelected and the shown label, dismisses the popup, then requeries the
        // current text against the newly chosen category's database.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hopeSelected = labels[0];
                mHopeSelect.setText(hopeSelected);
                popupWindow.dismiss();
                queryData(mSearchEdit.getText().toString());
                mSearchEdit.setHint(getString(R.string.search_hint));
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hopeSelected = labels[1];
                mHopeSelect.setText(hopeSelected);
                popupWindow.dismiss();
                queryData(mSearchEdit.getText().toString());
                mSearchEdit.setHint(getString(R.string.search_hint));
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hopeSelected = labels[2];
                mHopeSelect.setText(hopeSelected);
                popupWindow.dismiss();
                queryData(mSearchEdit.getText().toString());
                // Only the third category uses the house search hint.
                mSearchEdit.setHint(getString(R.string.search_house_hint));
            }
        });
        // The last argument makes the window focusable.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch pass on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the switch arrow to the down icon whenever the popup closes, however it
                // was dismissed.
                orderingArrow.setImageResource(R.drawable.ordering_down);
            }
        });
        // The popup opens anchored below v, the switch row that was tapped.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.pop_window_bg));
        popupWindow.showAsDropDown(v);
    }

    //插入数据
    private void insertData(String tempName) {
        // A term is written only if hasData finds no exact match in the current category, so
        // submitting "abc" twice under one category leaves one row. The same term may still exist
        // once per category.
        if ("提车".equals(hopeSelected)) {
            if (!hasData(tempName)) {
                db = helperCars.getWritableDatabase();
                db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
                db.close();
            }
        } else if ("购房".equals(hopeSelected)) {
            if (!hasData(tempName)) {
                db = helperHouse.getWritableDatabase();
                db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
                db.close();
            }
        } else if ("用车".equals(hopeSelected)) {
            if (!hasData(tempName)) {
                db = helperUseCars.getWritableDatabase();
                db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
                db.close();
            }

        }
    }

    //模糊查询数据
    private void queryData(String tempName) {
        // Matches names containing the term anywhere, newest id first. For example, "ab" matches
        // "cab" and "abc". Any % or _ typed by the user acts as a wildcard, because the term is
        // placed inside the pattern.
        Cursor cursor = null;
        if ("提车".equals(hopeSelected)) {
            cursor = helperCars.getReadableDatabase().rawQuery(
                    "select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        } else if ("购房".equals(hopeSelected)) {
            cursor = helperHouse.getReadableDatabase().rawQuery(
                    "select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        } else if ("用车".equals(hopeSelected)) {
            cursor = helperUseCars.getReadableDatabase().rawQuery(
                    "select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        }

        // The empty-history layout shows only when the box is empty and nothing matched. With text
        // typed and no match, it stays hidden.
        if (mSearchEdit.getText().toString().length() == 0 && cursor.getCount() == 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
            mListView.removeFooterView(footerView);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
        }
        // Removes the previous footer before adding a fresh one, so at most one clear-history
        // footer is attached.
        if (cursor.getCount() != 0) {
            mListView.removeFooterView(footerView);
            mListView.addFooterView(listFooterView("清空历史记录"));
        }
        // historyList is refilled in cursor order, so the list shows the newest terms first.
        historyList.clear();
        while (cursor.moveToNext()) {
            int nameColumnIndex = cursor.getColumnIndex("name");
            String strValue = cursor.getString(nameColumnIndex);
            Log.e("debug00", strValue);
            historyList.add(strValue);
        }
        cursor.close();
        // A new adapter is made on each query, but it is given the same historyList instance that
        // deleteData later clears.
        adapter = new SearchHistoryListViewAdapter(SearchActivity.this, historyList);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //判断数据是否存在
    private boolean hasData(String tempName) {
        // Exact, case-sensitive equality on name; the result is whether the cursor has at least
        // one row.
        Cursor cursor = null;
        if ("提车".equals(hopeSelected)) {
            cursor = helperCars.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        } else if ("购房".equals(hopeSelected)) {
            cursor = helperHouse.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        } else if ("用车".equals(hopeSelected)) {
            cursor = helperUseCars.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        }

        //判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    /**
     * Deletes every row in the current category's table only; the other two categories keep their
     * history.
     */
    private void deleteData() {
        if ("提车".equals(hopeSelected)) {
            db = helperCars.getWritableDatabase();
        } else if ("购房".equals(hopeSelected)) {
            db = helperHouse.getWritableDatabase();
        } else if ("用车".equals(hopeSelected)) {
            db = helperUseCars.getWritableDatabase();
        }
        db.execSQL("delete from records");
        db.close();
        // Clearing the list the adapter holds lets the footer's notifyDataSetChanged empty the
        // shown rows without a new query.
        historyList.clear();
    }

    /**
     * Each call inflates a new footer and overwrites footerView, which queryData relies on to
     * remove it later.
     */
    private View listFooterView(String text) {
        footerView = LayoutInflater.from(this).inflate(R.layout.search_list_footer, null);
        TextView titleText = (TextView) footerView.findViewById(R.id.tv_list_footer_title);
        titleText.setText(text);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the history, removes this footer, refreshes the now-empty list, then
                // shows the empty-history layout.
                deleteData();
                mListView.removeFooterView(footerView);
                adapter.notifyDataSetChanged();
                noHistoryLayout.setVisibility(View.VISIBLE);
            }
        });
        return footerView;
    }
}
