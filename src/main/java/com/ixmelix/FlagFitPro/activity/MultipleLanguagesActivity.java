/*
 * Lets the user pick the app's display language from a list of tappable labels. init binds every
 * view first and then registers this activity as their click listener. onClick maps the tapped
 * view id to a language tag and passes it to showSaveLanguage, which applies the tag through
 * LanguageUtil and stores it in preferences under "language". The back arrow closes the screen
 * without changing anything.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.LanguageUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

public class MultipleLanguagesActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    /**
     * Apart from tv_title, which only holds the screen heading, there is one label per selectable
     * language. Each is bound in findview, wired in click and has a matching case in onClick.
     */
    private TextView tv_simple,tv_title,tv_tradition,tv_english,tv_korea,tv_japanese,tv_french,tv_german,tv_spanish,
            tv_italy,tv_portuguese,tv_arabic,tv_polish,tv_russian,tv_dutch,tv_thai,tv_czech,tv_hungarian,tv_romanian,
            tv_bulgarian,tv_danish,tv_greek,tv_estonian,tv_finnish,tv_slovenian,tv_swedish,tv_vietnamese;
    /**
     * Looked up with the same id as tv_bulgarian, so it refers to that same view and has no case
     * of its own in onClick; a tap on it takes the tv_bulgarian branch.
     */
    private TextView tv_bulgarie;
    @Override
    public int getLayoutID() {
        return R.layout.activity_multiple_languages;
    }

    @Override
    public void init() {
        // findview must run before click, because click dereferences every view field and would
        // throw a NullPointerException on a field that is still unset.
        findview();
        click();
    }

    private void click() {
        tv_title.setText(R.string.multiple_languages);
        iv_back.setOnClickListener(this);
        tv_simple.setOnClickListener(this);
        tv_tradition.setOnClickListener(this);
        tv_english.setOnClickListener(this);
        tv_korea.setOnClickListener(this);
        tv_japanese.setOnClickListener(this);
        tv_french.setOnClickListener(this);
        tv_german.setOnClickListener(this);
        tv_spanish.setOnClickListener(this);
        tv_italy.setOnClickListener(this);
        tv_portuguese.setOnClickListener(this);
        tv_arabic.setOnClickListener(this);
        tv_polish.setOnClickListener(this);
        tv_russian.setOnClickListener(this);
        tv_dutch.setOnClickListener(this);
        tv_thai.setOnClickListener(this);
        tv_czech.setOnClickListener(this);
        tv_hungarian.setOnClickListener(this);
        tv_romanian.setOnClickListener(this);
        tv_bulgarian.setOnClickListener(this);
        tv_danish.setOnClickListener(this);
        tv_greek.setOnClickListener(this);
        tv_estonian.setOnClickListener(this);
        tv_finnish.setOnClickListener(this);
        tv_slovenian.setOnClickListener(this);
        tv_swedish.setOnClickListener(this);
        tv_vietnamese.setOnClickListener(this);
        // tv_bulgarie and tv_bulgarian hold the same view, so this call registers the listener on
        // the Bulgarian label a second time and simply replaces it with the same one.
        tv_bulgarie.setOnClickListener(this);
    }

    private void findview() {
        iv_back = findViewById(R.id.iv_back);
        tv_simple = findViewById(R.id.tv_simple);
        tv_tradition = findViewById(R.id.tv_tradition);
        tv_english = findViewById(R.id.tv_english);
        tv_korea = findViewById(R.id.tv_korea);
        tv_japanese = findViewById(R.id.tv_japanese);
        tv_french = findViewById(R.id.tv_french);
        tv_german = findViewById(R.id.tv_german);
        tv_spanish = findViewById(R.id.tv_spanish);
        tv_italy = findViewById(R.id.tv_italy);
        tv_portuguese = findViewById(R.id.tv_portuguese);
        tv_arabic = findViewById(R.id.tv_arabic);
        tv_polish = findViewById(R.id.tv_polish);
        tv_russian = findViewById(R.id.tv_russian);
        tv_dutch = findViewById(R.id.tv_dutch);
        tv_thai = findViewById(R.id.tv_thai);
        tv_czech = findViewById(R.id.tv_czech);
        tv_hungarian = findViewById(R.id.tv_hungarian);
        tv_romanian = findViewById(R.id.tv_romanian);
        tv_bulgarian = findViewById(R.id.tv_bulgarian);
        tv_danish = findViewById(R.id.tv_danish);
        tv_greek = findViewById(R.id.tv_greek);
        tv_estonian = findViewById(R.id.tv_estonian);
        tv_finnish = findViewById(R.id.tv_finnish);
        tv_slovenian = findViewById(R.id.tv_slovenian);
        tv_swedish = findViewById(R.id.tv_swedish);
        tv_vietnamese = findViewById(R.id.tv_vietnamese);
        tv_title = findViewById(R.id.tv_title);
        tv_bulgarie = findViewById(R.id.tv_bulgarian);
    }

    /**
     * getBleState is overridden with an empty body, so any state passed in is ignored on this
     * screen.
     */
    @Override
    public void getBleState(int state) {

    }
    /**
     * Applies and persists one language tag. LanguageUtil.changeAppLanguage receives this
     * activity, the tag and MainActivity as its target class, and then the same tag is written to
     * the "language" preference. Because both steps get exactly the string chosen in onClick, the
     * stored value matches the one that was applied.
     */
    private void showSaveLanguage(String lang) {

        LanguageUtil.changeAppLanguage(this, lang, MainActivity.class);
        PrefUtils.putString(this, "language", lang);
    }
    @Override
    public void onClick(View v) {
      // Switching on R.id values needs them to be compile-time constants, which holds in an app
      // module. Apart from "zh_rTW", the tags passed on are bare ISO 639-1 codes such as "en" or
      // "de". Ids without a case leave the switch with no effect.
      switch (v.getId()){
          case R.id.iv_back://返回
              finish();
              break;
          case R.id.tv_simple://简体中文
              showSaveLanguage("zh");
              break;
          case R.id.tv_tradition://繁体中文
              // Traditional Chinese uses the resource-qualifier form "zh_rTW" rather than a bare
              // code, so the stored "language" value can come in either form.
              showSaveLanguage("zh_rTW");
              break;
          case R.id.tv_english://英语
              showSaveLanguage("en");
              break;
          case R.id.tv_korea://韩语
              showSaveLanguage("ko");
              break;
          case R.id.tv_japanese://日语
              showSaveLanguage("ja");
              break;
          case R.id.tv_french://法语
              showSaveLanguage("fr");
              break;
          case R.id.tv_german://德语
              showSaveLanguage("de");
              break;
          case R.id.tv_spanish://西班牙语
              showSaveLanguage("es");
              break;
          case R.id.tv_italy://意大利语
              showSaveLanguage("it");
              break;
          case R.id.tv_portuguese://葡萄牙语
              showSaveLanguage("pt");
              break;
          case R.id.tv_arabic://阿拉伯语
              showSaveLanguage("ar");
              break;
          case R.id.tv_polish://波兰
              showSaveLanguage("pl");
              break;
          case R.id.tv_russian://俄语
              showSaveLanguage("ru");
              break;
          case R.id.tv_dutch://荷兰
              showSaveLanguage("nl");
              break;
          case R.id.tv_thai://泰国
              showSaveLanguage("th");
              break;
          case R.id.tv_czech://捷克
              showSaveLanguage("cs");
              break;
          case R.id.tv_hungarian://匈牙利
              showSaveLanguage("hu");
              break;
          case R.id.tv_romanian://罗马尼亚
              showSaveLanguage("ro");
              break;
          case R.id.tv_bulgarian://保加利亚
              showSaveLanguage("bg");
              break;
          case R.id.tv_danish://丹麦语
              showSaveLanguage("da");
              break;
          case R.id.tv_greek://希腊语
              showSaveLanguage("el");
              break;
          case R.id.tv_estonian://爱沙尼亚语
              showSaveLanguage("et");
              break;
          case R.id.tv_finnish://芬兰语
              showSaveLanguage("fi");
              break;
          case R.id.tv_slovenian://斯洛文尼亚语
              showSaveLanguage("sl");
              break;
          case R.id.tv_swedish://瑞典语
              showSaveLanguage("sv");
              break;
          case R.id.tv_vietnamese://越南语
              showSaveLanguage("vi");
              break;
      }
    }
}
