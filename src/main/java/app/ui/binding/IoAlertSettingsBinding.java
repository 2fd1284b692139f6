/*
 * Holds 59 required child views of the io_alert_settings layout, plus its ConstraintLayout root,
 * as final public fields so settings code reads and updates them directly. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves each id in turn and calls the
 * constructor only after every lookup has succeeded. The first failed lookup stops the search and
 * becomes a NullPointerException carrying that id's resource name, so a partly bound object is
 * never returned. getRoot hands back the same root view that bind received.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances hold nothing but view references. Binding the same root twice yields two objects whose
 * fields point at the same views, so neither owns them.
 */
public final class IoAlertSettingsBinding implements ViewBinding {
  /**
   * Same object as the rootView given to bind, and the value getRoot returns. Every other field
   * was found by searching beneath it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * alertsView, ioConfig, modeContainer and whoContainer are typed ConstraintLayout. The layout
   * must declare each with that class or a subclass, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout alertsView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final ImageView chevronMode;

  @NonNull
  public final ImageView chevronWho;

  /**
   * The fourteen divider fields are plain View, so bind checks only that they exist. divider10 to
   * divider12 come before divider2 because fields, parameters and lookups all follow the ids in
   * text order, not numeric order.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * The five icon buttons are typed RadioButton, while the level and polarity pairs below are
   * AppCompatRadioButton. The view found for each id must be assignable to its field's type.
   */
  @NonNull
  public final RadioButton iconRbBell;

  @NonNull
  public final RadioButton iconRbDoor;

  @NonNull
  public final RadioButton iconRbDot;

  @NonNull
  public final RadioButton iconRbLight;

  @NonNull
  public final RadioButton iconRbSiren;

  @NonNull
  public final ConstraintLayout ioConfig;

  @NonNull
  public final AppCompatRadioButton levelRbLeft;

  @NonNull
  public final AppCompatRadioButton levelRbRight;

  @NonNull
  public final ConstraintLayout modeContainer;

  /**
   * The four picker fields are TextView. bind only proves that views with these ids exist and are
   * TextViews or subclasses of it.
   */
  @NonNull
  public final TextView pickerCustomHourEnd;

  @NonNull
  public final TextView pickerCustomHourStart;

  @NonNull
  public final TextView pickerMaxPerHour;

  @NonNull
  public final TextView pickerRearm;

  @NonNull
  public final AppCompatRadioButton polarityRbLeft;

  @NonNull
  public final AppCompatRadioButton polarityRbRight;

  /**
   * The three RadioGroups are looked up independently of the buttons above. Nothing here checks
   * which group a given button sits in.
   */
  @NonNull
  public final RadioGroup radioGrpIcons;

  @NonNull
  public final RadioGroup radioGrpLevel;

  @NonNull
  public final RadioGroup radioGrpPolarity;

  /**
   * bind only locates the two Spinners. Their items and selection stay as the layout inflated
   * them.
   */
  @NonNull
  public final Spinner spinnerRearm;

  @NonNull
  public final Spinner spinnerWhen;

  /**
   * The four switches use the Material components SwitchMaterial class, so the layout must inflate
   * that class, or a subclass, for each of these ids.
   */
  @NonNull
  public final SwitchMaterial switchAlert;

  @NonNull
  public final SwitchMaterial switchEnableIo;

  @NonNull
  public final SwitchMaterial switchIconOnScreen;

  @NonNull
  public final SwitchMaterial switchTriggerVidRec;

  /**
   * Sixteen consecutive text fields, all TextView, run from textEnd to textWho. Their order
   * matches the parameter list and the lookups in bind.
   */
  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textIoAlert;

  @NonNull
  public final TextView textIoIconOnScreen;

  @NonNull
  public final TextView textIoName;

  @NonNull
  public final TextView textIoNameInput;

  @NonNull
  public final TextView textIoPolarity;

  @NonNull
  public final TextView textIoTriggerVidRec;

  @NonNull
  public final TextView textItemMode;

  @NonNull
  public final TextView textItemWho;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView textMaxPerHour;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textRearm;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textWhen;

  @NonNull
  public final TextView textWho;

  /**
   * Last id in the sorted order, so it is the final lookup in bind. It is reported missing only
   * when all 58 earlier views exist.
   */
  @NonNull
  public final ConstraintLayout whoContainer;

  public IoAlertSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertsView, @NonNull Button btnTest, @NonNull ImageView chevronMode,
      @NonNull ImageView chevronWho, @NonNull View divider, @NonNull View divider0,
      @NonNull View divider1, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider12, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull View divider7, @NonNull View divider8, @NonNull View divider9,
      @NonNull RadioButton iconRbBell, @NonNull RadioButton iconRbDoor,
      @NonNull RadioButton iconRbDot, @NonNull RadioButton iconRbLight,
      @NonNull RadioButton iconRbSiren, @NonNull ConstraintLayout ioConfig,
      @NonNull AppCompatRadioButton levelRbLeft, @NonNull AppCompatRadioButton levelRbRight,
      @NonNull ConstraintLayout modeContainer, @NonNull TextView pickerCustomHourEnd,
      @NonNull TextView pickerCustomHourStart, @NonNull TextView pickerMaxPerHour,
      @NonNull TextView pickerRearm, @NonNull AppCompatRadioButton polarityRbLeft,
      @NonNull AppCompatRadioButton polarityRbRight, @NonNull RadioGroup radioGrpIcons,
      @NonNull RadioGroup radioGrpLevel, @NonNull RadioGroup radioGrpPolarity,
      @NonNull Spinner spinnerRearm, @NonNull Spinner spinnerWhen, @NonNull SwitchMaterial switchAlert,
      @NonNull SwitchMaterial switchEnableIo, @NonNull SwitchMaterial switchIconOnScreen,
      @NonNull SwitchMaterial switchTriggerVidRec, @NonNull TextView textEnd,
      @NonNull TextView textIoAlert, @NonNull TextView textIoIconOnScreen,
      @NonNull TextView textIoName, @NonNull TextView textIoNameInput,
      @NonNull TextView textIoPolarity, @NonNull TextView textIoTriggerVidRec,
      @NonNull TextView textItemMode, @NonNull TextView textItemWho, @NonNull TextView textLevel,
      @NonNull TextView textMaxPerHour, @NonNull TextView textMode, @NonNull TextView textRearm,
      @NonNull TextView textStart, @NonNull TextView textWhen, @NonNull TextView textWho,
      @NonNull ConstraintLayout whoContainer) {
    // The rootView parameter is stored as rootLayout. No copying or validation happens in any of
    // these assignments.
    this.rootLayout = rootView;
    this.alertsView = alertsView;
    this.btnTest = btnTest;
    this.chevronMode = chevronMode;
    this.chevronWho = chevronWho;
    this.divider = divider;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.iconRbBell = iconRbBell;
    this.iconRbDoor = iconRbDoor;
    this.iconRbDot = iconRbDot;
    this.iconRbLight = iconRbLight;
    this.iconRbSiren = iconRbSiren;
    this.ioConfig = ioConfig;
    this.levelRbLeft = levelRbLeft;
    this.levelRbRight = levelRbRight;
    this.modeContainer = modeContainer;
    this.pickerCustomHourEnd = pickerCustomHourEnd;
    this.pickerCustomHourStart = pickerCustomHourStart;
    this.pickerMaxPerHour = pickerMaxPerHour;
    this.pickerRearm = pickerRearm;
    this.polarityRbLeft = polarityRbLeft;
    this.polarityRbRight = polarityRbRight;
    this.radioGrpIcons = radioGrpIcons;
    this.radioGrpLevel = radioGrpLevel;
    this.radioGrpPolarity = radioGrpPolarity;
    this.spinnerRearm = spinnerRearm;
    this.spinnerWhen = spinnerWhen;
    this.switchAlert = switchAlert;
    this.switchEnableIo = switchEnableIo;
    this.switchIconOnScreen = switchIconOnScreen;
    this.switchTriggerVidRec = switchTriggerVidRec;
    this.textEnd = textEnd;
    this.textIoAlert = textIoAlert;
    this.textIoIconOnScreen = textIoIconOnScreen;
    this.textIoName = textIoName;
    this.textIoNameInput = textIoNameInput;
    this.textIoPolarity = textIoPolarity;
    this.textIoTriggerVidRec = textIoTriggerVidRec;
    this.textItemMode = textItemMode;
    this.textItemWho = textItemWho;
    this.textLevel = textLevel;
    this.textMaxPerHour = textMaxPerHour;
    this.textMode = textMode;
    this.textRearm = textRearm;
    this.textStart = textStart;
    this.textWhen = textWhen;
    this.textWho = textWho;
    this.whoContainer = whoContainer;
  }

  /**
   * Declares ConstraintLayout, narrower than ViewBinding's View return type, so callers get the
   * concrete root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no parent-derived layout params and
   * nothing is attached. The caller adds getRoot() where needed.
   */
  @NonNull
  public static IoAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IoAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false. Attaching is done explicitly below, so it depends
    // only on attachToParent.
    View root = inflater.inflate(R.layout.io_alert_settings, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. So when a required view is missing, the root has
    // already been added to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. A root already in the hierarchy can be wrapped
   * too, as long as it is a ConstraintLayout containing all 59 ids.
   */
  @NonNull
  public static IoAlertSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow the field order. Example: if btn_test and text_when are both missing, id
      // still holds the btn_test value at the first break, so the message names btn_test.
      id = R.id.alerts_view;
      ConstraintLayout alertsView = ViewBindings.findChildViewById(rootView, id);
      if (alertsView == null) {
        break missingId;
      }

      id = R.id.btn_test;
      // The lookup is generic, so its result is cast to Button on this assignment. A view with
      // this id of another class throws ClassCastException here rather than reaching the message
      // below.
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.chevron_mode;
      ImageView chevronMode = ViewBindings.findChildViewById(rootView, id);
      if (chevronMode == null) {
        break missingId;
      }

      id = R.id.chevron_who;
      ImageView chevronWho = ViewBindings.findChildViewById(rootView, id);
      if (chevronWho == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as View, so a view of any class with this id passes. Only its absence stops the
      // bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // divider_10 is checked before divider_2, so if both are missing the message names
      // divider_10.
      id = R.id.divider_10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider_11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider_12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider_7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider_8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider_9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.icon_rb_bell;
      RadioButton iconRbBell = ViewBindings.findChildViewById(rootView, id);
      if (iconRbBell == null) {
        break missingId;
      }

      id = R.id.icon_rb_door;
      RadioButton iconRbDoor = ViewBindings.findChildViewById(rootView, id);
      if (iconRbDoor == null) {
        break missingId;
      }

      id = R.id.icon_rb_dot;
      RadioButton iconRbDot = ViewBindings.findChildViewById(rootView, id);
      if (iconRbDot == null) {
        break missingId;
      }

      id = R.id.icon_rb_light;
      RadioButton iconRbLight = ViewBindings.findChildViewById(rootView, id);
      if (iconRbLight == null) {
        break missingId;
      }

      id = R.id.icon_rb_siren;
      RadioButton iconRbSiren = ViewBindings.findChildViewById(rootView, id);
      if (iconRbSiren == null) {
        break missingId;
      }

      id = R.id.io_config;
      ConstraintLayout ioConfig = ViewBindings.findChildViewById(rootView, id);
      if (ioConfig == null) {
        break missingId;
      }

      id = R.id.level_rb_left;
      // The level and polarity lookups expect AppCompatRadioButton, a stricter type than the icon
      // buttons' RadioButton.
      AppCompatRadioButton levelRbLeft = ViewBindings.findChildViewById(rootView, id);
      if (levelRbLeft == null) {
        break missingId;
      }

      id = R.id.level_rb_right;
      AppCompatRadioButton levelRbRight = ViewBindings.findChildViewById(rootView, id);
      if (levelRbRight == null) {
        break missingId;
      }

      id = R.id.mode_container;
      ConstraintLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      id = R.id.picker_custom_hour_end;
      TextView pickerCustomHourEnd = ViewBindings.findChildViewById(rootView, id);
      if (pickerCustomHourEnd == null) {
        break missingId;
      }

      id = R.id.picker_custom_hour_start;
      TextView pickerCustomHourStart = ViewBindings.findChildViewById(rootView, id);
      if (pickerCustomHourStart == null) {
        break missingId;
      }

      id = R.id.picker_max_per_hour;
      TextView pickerMaxPerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerMaxPerHour == null) {
        break missingId;
      }

      id = R.id.picker_rearm;
      TextView pickerRearm = ViewBindings.findChildViewById(rootView, id);
      if (pickerRearm == null) {
        break missingId;
      }

      id = R.id.polarity_rb_left;
      AppCompatRadioButton polarityRbLeft = ViewBindings.findChildViewById(rootView, id);
      if (polarityRbLeft == null) {
        break missingId;
      }

      id = R.id.polarity_rb_right;
      AppCompatRadioButton polarityRbRight = ViewBindings.findChildViewById(rootView, id);
      if (polarityRbRight == null) {
        break missingId;
      }

      id = R.id.radio_grp_icons;
      // A RadioGroup found here is not checked against the buttons found earlier. Any group with
      // this id satisfies the lookup.
      RadioGroup radioGrpIcons = ViewBindings.findChildViewById(rootView, id);
      if (radioGrpIcons == null) {
        break missingId;
      }

      id = R.id.radio_grp_level;
      RadioGroup radioGrpLevel = ViewBindings.findChildViewById(rootView, id);
      if (radioGrpLevel == null) {
        break missingId;
      }

      id = R.id.radio_grp_polarity;
      RadioGroup radioGrpPolarity = ViewBindings.findChildViewById(rootView, id);
      if (radioGrpPolarity == null) {
        break missingId;
      }

      id = R.id.spinner_rearm;
      Spinner spinnerRearm = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRearm == null) {
        break missingId;
      }

      id = R.id.spinner_when;
      Spinner spinnerWhen = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWhen == null) {
        break missingId;
      }

      id = R.id.switch_alert;
      // Unlike the dividers, a view under this id that is not a SwitchMaterial fails the
      // assignment's cast.
      SwitchMaterial switchAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchAlert == null) {
        break missingId;
      }

      id = R.id.switch_enable_io;
      SwitchMaterial switchEnableIo = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableIo == null) {
        break missingId;
      }

      id = R.id.switch_icon_on_screen;
      SwitchMaterial switchIconOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchIconOnScreen == null) {
        break missingId;
      }

      id = R.id.switch_trigger_vid_rec;
      SwitchMaterial switchTriggerVidRec = ViewBindings.findChildViewById(rootView, id);
      if (switchTriggerVidRec == null) {
        break missingId;
      }

      id = R.id.text_end;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.text_io_alert;
      TextView textIoAlert = ViewBindings.findChildViewById(rootView, id);
      if (textIoAlert == null) {
        break missingId;
      }

      id = R.id.text_io_icon_on_screen;
      TextView textIoIconOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (textIoIconOnScreen == null) {
        break missingId;
      }

      id = R.id.text_io_name;
      TextView textIoName = ViewBindings.findChildViewById(rootView, id);
      if (textIoName == null) {
        break missingId;
      }

      id = R.id.text_io_name_input;
      TextView textIoNameInput = ViewBindings.findChildViewById(rootView, id);
      if (textIoNameInput == null) {
        break missingId;
      }

      id = R.id.text_io_polarity;
      TextView textIoPolarity = ViewBindings.findChildViewById(rootView, id);
      if (textIoPolarity == null) {
        break missingId;
      }

      id = R.id.text_io_trigger_vid_rec;
      TextView textIoTriggerVidRec = ViewBindings.findChildViewById(rootView, id);
      if (textIoTriggerVidRec == null) {
        break missingId;
      }

      id = R.id.text_item_mode;
      TextView textItemMode = ViewBindings.findChildViewById(rootView, id);
      if (textItemMode == null) {
        break missingId;
      }

      id = R.id.text_item_who;
      TextView textItemWho = ViewBindings.findChildViewById(rootView, id);
      if (textItemWho == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.text_max_per_hour;
      TextView textMaxPerHour = ViewBindings.findChildViewById(rootView, id);
      if (textMaxPerHour == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_rearm;
      TextView textRearm = ViewBindings.findChildViewById(rootView, id);
      if (textRearm == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      id = R.id.text_when;
      TextView textWhen = ViewBindings.findChildViewById(rootView, id);
      if (textWhen == null) {
        break missingId;
      }

      id = R.id.text_who;
      TextView textWho = ViewBindings.findChildViewById(rootView, id);
      if (textWho == null) {
        break missingId;
      }

      id = R.id.who_container;
      // Last check. Reaching the return below means all 59 locals are non-null.
      ConstraintLayout whoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whoContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. The arguments
      // follow the constructor's positional order exactly.
      return new IoAlertSettingsBinding((ConstraintLayout) rootView, alertsView, btnTest,
          chevronMode, chevronWho, divider, divider0, divider1, divider10, divider11, divider12,
          divider2, divider3, divider4, divider5, divider6, divider7, divider8, divider9,
          iconRbBell, iconRbDoor, iconRbDot, iconRbLight, iconRbSiren, ioConfig, levelRbLeft,
          levelRbRight, modeContainer, pickerCustomHourEnd, pickerCustomHourStart, pickerMaxPerHour,
          pickerRearm, polarityRbLeft, polarityRbRight, radioGrpIcons, radioGrpLevel,
          radioGrpPolarity, spinnerRearm, spinnerWhen, switchAlert, switchEnableIo,
          switchIconOnScreen, switchTriggerVidRec, textEnd, textIoAlert, textIoIconOnScreen,
          textIoName, textIoNameInput, textIoPolarity, textIoTriggerVidRec, textItemMode,
          textItemWho, textLevel, textMaxPerHour, textMode, textRearm, textStart, textWhen, textWho,
          whoContainer);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into a package:type/entry string that names the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding survives the throw. Views found before the failure are left as dropped
    // local references and stay in the hierarchy untouched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
