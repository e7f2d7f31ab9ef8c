/*
 * Lets the user edit a nickname. init loads "user_nickname" from preferences into the field,
 * SpaceFilter screens every edit, and tv_ok checks the trimmed text and returns it to the caller
 * under the "name" extra. The back button closes without a result, and the close button empties
 * the field.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private EditText et_name;
    private ImageView iv_close;
    private TextView tv_ok;

    @Override
    public int getLayoutID() {
        return R.layout.activity_modify_the_name;
    }

    @Override
    public void init() {
        findView();
        initEvent();

        method();
    }

    private void method() {
        String nickname = PrefUtils.getString(this, "user_nickname", "");

        et_name.setText(nickname);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);

    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        et_name = findViewById(R.id.et_name);
        iv_close = findViewById(R.id.iv_close);
        tv_ok = findViewById(R.id.tv_ok);
        et_name.setFilters(new InputFilter[]{new SpaceFilter()});
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                et_name.setText("");
                break;
            case R.id.tv_ok:
                String trim = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.app_user_name_null));
                    return;
                }
                // The trimmed length must be 2 to 12: "ab" passes, while "a" or a 13-character
                // name shows a toast and keeps the screen open.
                if (trim.length() < 2 || trim.length() > 12) {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Please_enter_nickname));
                    return;
                }
                // The class set on this Intent routes nothing; setResult delivers the Intent to
                // whichever activity started this one for a result.
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                intent.putExtra("name", trim);
                //将Intent传递给Activity
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public class SpaceFilter implements InputFilter {
        /**
         * Matches any character that is not an ASCII letter, digit or underscore, or a CJK
         * ideograph in U+4E00 to U+9FA5.
         */
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A lone typed space is dropped silently; spaces inside longer input are refused by
            // the pattern below, with a toast.
            if (source.equals(" ")) { // 禁止空格
                return "";
            }
            Matcher matcher = pattern.matcher(source);
            // Returning null keeps the insertion as typed, and returning "" discards all of it, so
            // pasting "ab!" inserts nothing.
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.emoji_bu_string));
                return "";
            }
        }
    }
}
