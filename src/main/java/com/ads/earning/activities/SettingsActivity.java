/*
 * Lets the user choose between two display modes and a currency, keeping the choices in fields
 * until the screen is left. onCreate checks the required views, builds the binding, loads the
 * saved mode, avatar and currency from AppConfig, and tints the check icon of the saved mode. Card
 * clicks and currency picks update the pending fields. They also set the static
 * NumberFormatter.modeChanged and currencyChanged flags by comparing the pick with the stored
 * value. confirmExit reads those flags to decide whether to ask about saving. The currency list is
 * built once from the available locales and cached in the DashboardData singleton.
 */
package com.ads.earning.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.earning.ui.CurrencyAdapter;
import callbacks.CurrencySelectListener;
import config.AppConfig;
import app.binding.ItemSummaryBinding;
import app.listeners.ClearSearchListener;
import app.listeners.SearchTextWatcher;
import app.listeners.SettingsButtonListener;
import app.listeners.SettingsCancelListener;
import app.model.CurrencyInfo;
import app.model.DashboardData;

import com.ads.earning.R;
import com.ads.earning.utils.fontviews.CustomTextview;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import util.NumberFormatter;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, CurrencySelectListener {

   /**
    * Shared singleton; it caches the built currency list, so later dialogs reuse it instead of
    * scanning locales again.
    */
   public DashboardData dataManager = DashboardData.getInstance();
   /**
    * Shared settings store; init(this) in onCreate must run before any read from it.
    */
   public AppConfig preferences = AppConfig.instance;
   public static final int DEFAULT_CODE = 0;
   /**
    * Pending choices, written to preferences only when the user confirms the save dialog;
    * selectedMode ends up as "default" or "DLite" after a card click.
    */
   public String selectedMode = "", selectedCurrency = "";
   /**
    * A new dialog is created on each click of the currency row; onCurrencySelected dismisses it,
    * so it is null until that row has been clicked once.
    */
   public Dialog currencyDialog;
   public List<CurrencyInfo> currencyList = new ArrayList<CurrencyInfo>();
   public List<Object> profileAvatars;
   /**
    * Null until onCreate has found all required views.
    */
   public ItemSummaryBinding binding;
   /**
    * Read in onCreate and written back with the other settings when a save is confirmed.
    */
   public int selectedAvatar=0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The view is inflated without a parent and attached later by setContentView, once every
      // required view has been found.
      View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
      // Look up every view of the layout; the id of the first missing one is reported below
      int missingId;
      // Each failed lookup breaks out of this block to the throw at its end; a full success
      // returns before reaching it.
      bind:
      {
         // missingId is set before each lookup so that, after a break, it names the view that was
         // not found.
         missingId = R.id.card_mode1;
         CardView topCard = (CardView) ViewBindings.findChildViewById(root, R.id.card_mode1);
         if (topCard == null) break bind;
         missingId = R.id.card_mode2;
         CardView bottomCard = (CardView) ViewBindings.findChildViewById(root, R.id.card_mode2);
         if (bottomCard == null) break bind;
         missingId = R.id.image_check_card1;
         ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.image_check_card1);
         if (leadingIcon == null) break bind;
         missingId = R.id.image_check_card2;
         ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.image_check_card2);
         if (trailingIcon == null) break bind;
         missingId = R.id.image_toolbar_back;
         ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.image_toolbar_back);
         if (closeIcon == null) break bind;
         missingId = R.id.layout_spinner_currency;
         LinearLayout currencySpinner = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_spinner_currency);
         if (currencySpinner == null) break bind;
         missingId = R.id.layout_toolbar_settings;
         // These views are only checked for presence and are not kept in the binding.
         if (ViewBindings.findChildViewById(root, R.id.layout_toolbar_settings) == null) break bind;
         missingId = R.id.text_mode_details1;
         if (ViewBindings.findChildViewById(root, R.id.text_mode_details1) == null) break bind;
         missingId = R.id.text_mode_details2;
         if (ViewBindings.findChildViewById(root, R.id.text_mode_details2) == null) break bind;
         missingId = R.id.text_mode_title1;
         if (ViewBindings.findChildViewById(root, R.id.text_mode_title1) == null) break bind;
         missingId = R.id.text_mode_title2;
         if (ViewBindings.findChildViewById(root, R.id.text_mode_title2) == null) break bind;
         missingId = R.id.text_modes;
         if (ViewBindings.findChildViewById(root, R.id.text_modes) == null) break bind;
         missingId = R.id.text_select_currency;
         if (ViewBindings.findChildViewById(root, R.id.text_select_currency) == null) break bind;
         missingId = R.id.text_selected_currency;
         CustomTextview currencyText = (CustomTextview) ViewBindings.findChildViewById(root, R.id.text_selected_currency);
         if (currencyText == null) break bind;
         missingId = R.id.text_toolbar;
         if (ViewBindings.findChildViewById(root, R.id.text_toolbar) == null) break bind;

         // Assumes the root of activity_settings is a ConstraintLayout; any other root type fails
         // this cast.
         ConstraintLayout rootLayout = (ConstraintLayout) root;
         binding = new ItemSummaryBinding(rootLayout, topCard, bottomCard, leadingIcon, trailingIcon, closeIcon, currencySpinner, currencyText);
         setContentView(rootLayout);
         preferences.init(this);
         binding.currencyText.setText(preferences.getString("currencyCode"));
         binding.closeIcon.setOnClickListener(new SettingsButtonListener(this));
         selectedMode = preferences.getString("selected_mode");
         selectedAvatar = preferences.getInt("selected_avatar");
         selectedCurrency = preferences.getString("currencyCode");
         // A stored mode of "" or "default" tints the first card's icon, "DLite" tints the second,
         // and any other value leaves both untinted.
         if(!selectedMode.equalsIgnoreCase("") && !selectedMode.equalsIgnoreCase("default")){
            if(selectedMode.equalsIgnoreCase("DLite")) {
               binding.trailingIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);
            }
         }else {
            binding.leadingIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);
         }
         profileAvatars = DashboardData.getInstance().getProfileAvatarsList();
         binding.topCard.setOnClickListener(this);
         binding.bottomCard.setOnClickListener(this);
         binding.currencySpinner.setOnClickListener(this);
         return;
      }
      // The resource name, not the raw integer id, is put in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }


   /**
    * The flags are static, so they outlast this activity; "No" clears them before closing, while
    * "Yes" stores the pending values and closes.
    */
   public void confirmExit() {
      if (NumberFormatter.modeChanged || NumberFormatter.currencyChanged) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage("Do you want to save these settings?");
         builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               // AppConfig.putInt takes the value first and the key second, unlike putString.
               preferences.putInt(selectedAvatar,"selected_avatar");
               preferences.putString("selected_mode", selectedMode);
               preferences.putString("currencyCode", selectedCurrency);
               finish();
            }
         });
         builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               NumberFormatter.modeChanged = NumberFormatter.currencyChanged = false;
               finish();
            }
         });
         builder.show();
      }else {
         finish();
      }
   }

   @Override
   public void onBackPressed() {
      confirmExit();
   }

   @Override
   public void onCurrencySelected(String currency) {
      selectedCurrency = currency;
      binding.currencyText.setText(selectedCurrency);
      // The flag is true only if the pick differs from the saved code, ignoring case: with "USD"
      // saved, picking "EUR" sets it, and picking "usd" afterwards clears it again.
      NumberFormatter.currencyChanged = !selectedCurrency.equalsIgnoreCase(preferences.getString("currencyCode"));
      currencyDialog.dismiss();
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      // Each card stores its mode string, marks a change only when that string differs from the
      // stored mode, and swaps the blue and grey tints between the two icons.
      if (id == R.id.card_mode1) {
            selectedMode = "default";
            if("default".equalsIgnoreCase(preferences.getString("selected_mode"))){
               NumberFormatter.modeChanged = false;
            }else {
               NumberFormatter.modeChanged = true;
            }
            binding.leadingIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);
            binding.trailingIcon.setColorFilter(ContextCompat.getColor(this, R.color.lite_grey), PorterDuff.Mode.SRC_IN);
      } else if (id == R.id.card_mode2) {
            selectedMode = "DLite";
            if("DLite".equalsIgnoreCase(preferences.getString("selected_mode"))){
               NumberFormatter.modeChanged = false;
            }else {
               NumberFormatter.modeChanged = true;
            }
            binding.leadingIcon.setColorFilter(ContextCompat.getColor(this, R.color.lite_grey), PorterDuff.Mode.SRC_IN);
            binding.trailingIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);
      } else if (id == R.id.layout_spinner_currency) {
            // The dialog must be shown before its child views are looked up below.
            currencyDialog = new Dialog(SettingsActivity.this);
            currencyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            currencyDialog.setContentView(R.layout.dialog_select_currency);
            // Dialog width is stretched to the screen; height follows the content.
            currencyDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            currencyDialog.show();

            RecyclerView recyclerView = currencyDialog.findViewById(R.id.recycler_currency_list);
            EditText search = currencyDialog.findViewById(R.id.edit_search_currency);
            ImageView clearSearchIcon = currencyDialog.findViewById(R.id.image_search);

            // A non-empty cached list is reused; otherwise one entry per distinct currency code is
            // built and cached.
            if (dataManager.getCurrencyInfoList().size() > 0) {
               currencyList = dataManager.getCurrencyInfoList();
            } else {
               Locale[] locales = Locale.getAvailableLocales();
               ArrayList<CurrencyInfo> currencyInfoList = new ArrayList<>();
               ArrayList<String> currencyCodes = new ArrayList<>();
               for (Locale locale : locales) {
                  String country = locale.getDisplayCountry();
                  String countryIsoCode = locale.getCountry();
                  String countryLanguage = locale.getLanguage();
                  // Locales without both a language and a country are skipped; for example, plain
                  // "en" has an empty country and cannot map to a currency.
                  if (!countryIsoCode.equalsIgnoreCase("") && !countryLanguage.equalsIgnoreCase("")) {

                     // Currency.getInstance throws for an unsupported country and can return null
                     // for a region without a currency; the empty catch drops such locales.
                     try {
                        Locale currencyLocale = new Locale(countryLanguage, countryIsoCode);
                        String currencyCode = Currency.getInstance(currencyLocale).getCurrencyCode();
                        // getSymbol() gives the symbol as shown in the default display locale, so
                        // the same code can show different symbols on different devices.
                        String currencySymbol = Currency.getInstance(currencyLocale).getSymbol();

                        // currencyCodes holds the codes already listed. For example, de_DE and
                        // fr_FR both give EUR, but only the first EUR entry is kept.
                        if (!currencyCodes.contains(currencyCode)) {
                           CurrencyInfo currencyInfo = new CurrencyInfo();
                           currencyInfo.setCurrencyCode(currencyCode);
                           currencyInfo.setCurrencySymbol(currencySymbol);
                           currencyCodes.add(currencyCode);
                           currencyInfoList.add(currencyInfo);
                        }
                     } catch (Exception e) {
                     }
                  }
               }
               // The list keeps the order of getAvailableLocales, so the first locale seen for
               // each code decides its symbol.
               dataManager.setCurrencyInfoList(currencyInfoList);
               currencyList = currencyInfoList;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is given the saved currency code, not the pending selectedCurrency.
            CurrencyAdapter currencyAdapter = new CurrencyAdapter(SettingsActivity.this, currencyList, preferences.getString("currencyCode"));
            recyclerView.setAdapter(currencyAdapter);
            // The cancel case is handled by a separate listener from the selection callback in
            // onCurrencySelected.
            currencyDialog.setOnCancelListener(new SettingsCancelListener(this));
            search.addTextChangedListener(new SearchTextWatcher(clearSearchIcon, currencyAdapter));
            clearSearchIcon.setOnClickListener(new ClearSearchListener(search, clearSearchIcon));
      }
   }
}
