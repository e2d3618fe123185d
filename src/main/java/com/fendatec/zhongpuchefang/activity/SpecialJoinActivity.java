/*
 * Displays the activity_special_join layout and does nothing else: no bindings, no input handling
 * and no network calls.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendatec.zhongpuchefang.R;

public class SpecialJoinActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_join);
    }
}
