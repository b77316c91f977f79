/*
 * Full-screen popup of navigation settings: route strategy tabs, broadcast scale mode, day/night
 * theme, car direction, automatic scale, voice behaviour and an eagle-map toggle. The constructor
 * inflates one layout and binds each group of controls to a shared click listener. loadAllSettings
 * then reads the stored values through NaviUtils and marks the matching views selected. Each click
 * writes the new value back through NaviUtils or AppSettings, and the broadcast, direction,
 * day/night, auto-scale and eagle-map changes are also reported to the NaviSettingsListener, if
 * one is set. The isFullMode flag, fixed at construction, decides which panels are visible,
 * whether a compact colour theme is loaded and whether setNightMode does anything. The
 * DeviceConfig travel mode switches the strategy tabs between two selection rules.
 */
package app.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import app.map.ui.widget.CheckBoxView;
import app.map.ui.widget.CheckableView;
import app.map.ui.widget.EagleToggleView;
import app.map.ui.widget.IconView;
import app.map.ui.widget.IndicatorItem;
import app.map.ui.widget.NaviTextButton;
import app.map.ui.widget.SelectableView;
import app.navi.callback.AppSettings;
import app.navi.callback.DeviceConfig;
import app.navi.callback.RouteActivity;
import app.navi.callback.TravelMode;
import app.navi.constant.DayNightMode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements IndicatorItem so a host can push night mode to the whole popup the same way it does
 * to single indicator views; see setNightMode.
 */
public final class NaviSettingsPopup extends PopupWindow implements IndicatorItem {
   /**
    * Static, so one counter is shared by every instance. It starts at 10 and is put back to 10 by
    * any touch inside a popup and by each setBroadcastMode call, while decrementTouchCount lowers
    * it by one.
    */
   private static int sTouchCount = 10;
   private ViewGroup eagleContainer;
   private IconView autoSwitch;
   private SelectableView voiceOnView;
   private SelectableView voiceOffView;
   private SelectableView scaleRadioLarge;
   private SelectableView directionFrontView;
   private SelectableView directionBackView;
   private IconView trafficSwitch;
   private CheckableView strategyTab2;
   private IconView highwaySwitch;
   private CheckableView strategyTab3;
   private CheckBoxView scaleCheckbox;
   private CheckBoxView voiceCheckbox;
   private IconView tollSwitch;
   private CheckableView strategyTab4;
   private NaviSettingsPopup.NaviSettingsListener listener;
   private NaviTextButton nightView;
   private NaviTextButton dayView;
   private NaviTextButton dayModeView;
   private RadioGroup radioGroup;
   private NaviTextButton mapLabel;
   private NaviTextButton textTab2;
   private NaviTextButton voiceLabel;
   private NaviTextButton recommendText;
   private Drawable iconOn;
   private Drawable iconOff;
   private Resources resources;
   private Context context;
   /**
    * Current on/off state of the four route strategy tabs. loadStrategies fills them from storage,
    * the click handlers change them, and each handler leaves the tab views' selected state equal
    * to these flags.
    */
   private boolean strategy1On;
   private boolean strategy2On;
   private boolean strategy3On;
   private boolean strategy4On;
   /**
    * Fixed at construction. True shows the extra panels and the eagle map and lets setNightMode
    * restyle views. False loads a compact colour theme and forces the strategy views out of night
    * styling.
    */
   private boolean isFullMode;
   private EagleToggleView eagleButtonA;
   private EagleToggleView eagleButtonB;
   private SelectableView scaleRadioSmall;
   private SelectableView scaleRadioMedium;
   /**
    * Assigned only by the three theme methods, which applyThemeFromColor calls in compact mode
    * alone; in full mode these fields keep their default values.
    */
   private int colorBackground;
   private int colorText;
   private Drawable bgDrawableA;
   private Drawable bgDrawableB;
   private Drawable iconDrawableA;
   private Drawable iconDrawableB;
   private Drawable iconDrawableC;
   private Drawable iconDrawableD;
   private Drawable iconDrawableE;
   private Drawable iconDrawableF;
   private Drawable iconDrawableG;
   private Drawable iconDrawableH;
   private CheckableView strategyTab1;
   private CheckableView rootView;
   private CheckableView topBar;
   private CheckableView panel;
   private CheckableView panelLeft;
   private CheckableView panelRight;

   public NaviSettingsPopup(Context context, boolean isFullMode) {
      this.context = context;
      // Every later drawable lookup goes through this Resources object, so it has to be assigned
      // before applyThemeFromColor runs.
      this.resources = ThemeUtils.getResources(context);
      this.isFullMode = isFullMode;
      // Runs before inflation because it only loads colours and drawables, not views.
      this.applyThemeFromColor();
      // Any touch that reaches the popup resets the shared countdown; returning false lets the
      // touch go on to the popup's normal handling.
      this.setTouchInterceptor(new View.OnTouchListener() {
         @Override
         public final boolean onTouch(View view, MotionEvent motionEvent) {
            NaviSettingsPopup.resetTouchCount();
            return false;
         }
      });
      this.rootView = (CheckableView)ThemeUtils.inflate(context, 2130903061, null);
      this.topBar = (CheckableView)this.rootView.findViewById(2147479744);
      this.panel = (CheckableView)this.rootView.findViewById(2147479757);
      this.panelLeft = (CheckableView)this.rootView.findViewById(2147479762);
      this.panelRight = (CheckableView)this.rootView.findViewById(2147479767);
      this.iconOn = this.resources.getDrawable(com.welvatec.safetec.R.drawable.navi_strategy_on);
      this.iconOff = this.resources.getDrawable(com.welvatec.safetec.R.drawable.navi_strategy_off);
      // The extra-settings row is made visible only when the device enables it and the popup is in
      // full mode; otherwise it keeps the visibility given in the layout.
      if(DeviceConfig.getInstance().isExtraSettingEnabled() && this.isFullMode) {
         this.rootView.findViewById(2147479782).setVisibility(View.VISIBLE);
      }

      this.panel.setVisibility(this.isFullMode?View.VISIBLE:View.GONE);
      this.panelLeft.setVisibility(this.isFullMode?View.VISIBLE:View.GONE);
      this.panelRight.setVisibility(this.isFullMode?View.VISIBLE:View.GONE);
      ((Button)this.rootView.findViewById(2147479790)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            try {
               NaviSettingsPopup.this.dismiss();
            } catch (Throwable e) {
               e.printStackTrace();
            }

         }
      });
      // The setup methods look up the controls and store them in fields, and loadAllSettings reads
      // those fields, so the loaders must run after them or they would reach null views.
      this.setupScaleGroup();
      this.setupStrategyControls();
      this.setupDayNightControls();
      this.setupDirectionControls();
      this.setupScaleControls();
      this.setupVoiceControls();
      // No listener can be set yet while the constructor runs, so the broadcast mode that
      // loadScaleMode reapplies here is stored but reported to nobody.
      this.loadAllSettings(this.context);
      this.setContentView(this.rootView);
      // Restores the stored eagle-map flag on its own, since loadAllSettings does not cover it.
      this.setupEagleControls();
      // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the window in both
      // directions.
      this.setHeight(-1);
      this.setWidth(-1);
      this.setFocusable(true);
      this.setOutsideTouchable(true);
      // PopupWindow relies on a non-null background to dismiss itself on outside touches; the
      // value is the ARGB colour 0xB0000000.
      this.setBackgroundDrawable(new ColorDrawable(-1342177280));
      // Must come after loadAllSettings, because it picks tab 1's image from strategy1On.
      this.applyMotorcycleStyle(this.context);
   }

   private void setupVoiceControls() {
      this.voiceCheckbox = (CheckBoxView)this.rootView.findViewById(2147479785);
      this.voiceOffView = (SelectableView)this.rootView.findViewById(2147479788);
      this.voiceOnView = (SelectableView)this.rootView.findViewById(2147479789);
      // One listener serves all three views and tells them apart by id. The checkbox id stores the
      // during-call flag and returns early; any other id is treated as part of the on/off pair.
      View.OnClickListener voiceListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            try {
               AppSettings settings = AppSettings.getInstance(view.getContext());
               if(view.getId() == 2147479785) {
                  settings.setListenVoiceDuringCall(NaviSettingsPopup.this.voiceCheckbox.isChecked());
                  return;
               }

               // Example: tapping the on view gives selected true and mode 1, and tapping the off
               // view gives mode 0. loadVoiceSettings reads the same encoding back by testing for
               // == 1.
               boolean selected = view.getId() == 2147479789;
               int musicMode = selected?1:0;
               NaviSettingsPopup.this.voiceOnView.setSelected(selected);
               NaviSettingsPopup.this.voiceOffView.setSelected(!selected);
               settings.setMusicVolumeMode(musicMode);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      };
      this.voiceCheckbox.setOnClickListener(voiceListener);
      this.voiceOnView.setOnClickListener(voiceListener);
      this.voiceOffView.setOnClickListener(voiceListener);
   }

   /**
    * Motorcycle mode reads its own keys, with tab 1 defaulting to on and tabs 2-4 to off, which
    * fits applyStrategy's one-on rule. Other modes read through getStrategyFlag, whose defaults
    * are set there. Tab 4's view is updated after the branch for both modes.
    */
   private void loadStrategies(Context mContext) {
      if(DeviceConfig.getInstance().getTravelMode() == TravelMode.MOTORCYCLE) {
         this.strategy1On = NaviUtils.getBoolean(mContext, "NAVI_STRATEGY_TAB1_MOTO", true);
         this.strategyTab1.setSelected(this.strategy1On);
         this.strategy2On = NaviUtils.getBoolean(mContext, "NAVI_STRATEGY_TAB2_MOTO", false);
         this.strategyTab2.setSelected(this.strategy2On);
         this.strategy3On = NaviUtils.getBoolean(mContext, "NAVI_STRATEGY_TAB3_MOTO", false);
         this.strategyTab3.setSelected(this.strategy3On);
         this.strategy4On = NaviUtils.getBoolean(mContext, "NAVI_STRATEGY_TAB4_MOTO", false);
      } else {
         this.strategy1On = NaviUtils.getStrategyFlag(mContext, "NAVI_STRATEGY_TAB1");
         this.strategyTab1.setSelected(this.strategy1On);
         this.strategy2On = NaviUtils.getStrategyFlag(mContext, "NAVI_STRATEGY_TAB2");
         this.strategyTab2.setSelected(this.strategy2On);
         this.strategy3On = NaviUtils.getStrategyFlag(mContext, "NAVI_STRATEGY_TAB3");
         this.strategyTab3.setSelected(this.strategy3On);
         this.strategy4On = NaviUtils.getStrategyFlag(mContext, "NAVI_STRATEGY_TAB4");
      }

      this.strategyTab4.setSelected(this.strategy4On);
   }

   private void setupDirectionControls() {
      this.directionFrontView = (SelectableView)this.rootView.findViewById(2147479765);
      this.directionBackView = (SelectableView)this.rootView.findViewById(2147479766);
      View.OnClickListener directionListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The front view stores 2 and the back view stores 1. An id that matches neither still
            // stores 2 but leaves both views' selection as it was.
            int directionValue = 2;
            if(view.getId() == 2147479765) {
               NaviSettingsPopup.this.directionFrontView.setSelected(true);
               NaviSettingsPopup.this.directionBackView.setSelected(false);
            } else if(view.getId() == 2147479766) {
               NaviSettingsPopup.this.directionFrontView.setSelected(false);
               NaviSettingsPopup.this.directionBackView.setSelected(true);
               directionValue = 1;
            }

            NaviUtils.setCarDirectionMode(view.getContext(), directionValue);
            if(NaviSettingsPopup.this.listener != null) {
               NaviSettingsPopup.this.listener.onDirectionChanged(directionValue);
            }

         }
      };
      this.directionFrontView.setOnClickListener(directionListener);
      this.directionBackView.setOnClickListener(directionListener);
   }

   /**
    * Applies only in motorcycle mode: it swaps tab 1's two icons, shows the on or off image from
    * strategy1On, forces day styling on that view and replaces the map label text.
    */
   private void applyMotorcycleStyle(Context mContext) {
      if(DeviceConfig.getInstance().getTravelMode() == TravelMode.MOTORCYCLE) {
         this.autoSwitch.setPrimaryIcon(ThemeUtils.getResources(mContext).getDrawable(2130838471));
         this.autoSwitch.setSecondaryIcon(ThemeUtils.getResources(mContext).getDrawable(2130838472));
         this.autoSwitch.setImageDrawable(this.strategy1On?this.iconOn:this.iconOff);
         this.autoSwitch.setNightMode(false);
         this.mapLabel.setText("\u9ad8\u5fb7\u63a8\u8350");
      }

   }

   private void setupDayNightControls() {
      View.OnClickListener dayNightListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Starts at AUTO, so the auto view's branch needs no assignment. An id that matches
            // none of the three stores AUTO without touching any selection.
            DayNightMode mode = DayNightMode.AUTO;
            if(view.getId() == 2147479770) {
               NaviSettingsPopup.this.dayModeView.setSelected(true);
               NaviSettingsPopup.this.dayView.setSelected(false);
               NaviSettingsPopup.this.nightView.setSelected(false);
            } else if(view.getId() == 2147479771) {
               mode = DayNightMode.DAY;
               NaviSettingsPopup.this.dayModeView.setSelected(false);
               NaviSettingsPopup.this.dayView.setSelected(true);
               NaviSettingsPopup.this.nightView.setSelected(false);
            } else if(view.getId() == 2147479772) {
               mode = DayNightMode.NIGHT;
               NaviSettingsPopup.this.dayModeView.setSelected(false);
               NaviSettingsPopup.this.dayView.setSelected(false);
               NaviSettingsPopup.this.nightView.setSelected(true);
            }

            // Stores the enum's int value; loadDayNightMode compares the stored int against each
            // mode's value to restore the selection.
            NaviUtils.setDayNightMode(view.getContext(), mode.getValue());
            if(NaviSettingsPopup.this.listener != null) {
               NaviSettingsPopup.this.listener.onDayNightChanged(mode);
            }

         }
      };
      this.dayModeView = (NaviTextButton)this.rootView.findViewById(2147479770);
      this.dayModeView.setOnClickListener(dayNightListener);
      this.dayView = (NaviTextButton)this.rootView.findViewById(2147479771);
      this.dayView.setOnClickListener(dayNightListener);
      this.nightView = (NaviTextButton)this.rootView.findViewById(2147479772);
      this.nightView.setOnClickListener(dayNightListener);
   }

   private void setupStrategyControls() {
      this.strategyTab1 = (CheckableView)this.rootView.findViewById(2147479745);
      this.strategyTab2 = (CheckableView)this.rootView.findViewById(2147479748);
      this.strategyTab3 = (CheckableView)this.rootView.findViewById(2147479751);
      this.strategyTab4 = (CheckableView)this.rootView.findViewById(2147479754);
      this.autoSwitch = (IconView)this.rootView.findViewById(2147479746);
      this.trafficSwitch = (IconView)this.rootView.findViewById(2147479749);
      this.highwaySwitch = (IconView)this.rootView.findViewById(2147479752);
      this.tollSwitch = (IconView)this.rootView.findViewById(2147479755);
      this.mapLabel = (NaviTextButton)this.rootView.findViewById(2147479747);
      this.textTab2 = (NaviTextButton)this.rootView.findViewById(2147479750);
      this.voiceLabel = (NaviTextButton)this.rootView.findViewById(2147479753);
      this.recommendText = (NaviTextButton)this.rootView.findViewById(2147479756);
      // The travel mode is checked at click time, not at construction, so a mode change while the
      // popup is open switches the selection rule for the next click.
      View.OnClickListener strategyListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            try {
               if(DeviceConfig.getInstance().getTravelMode() == TravelMode.MOTORCYCLE) {
                  NaviSettingsPopup.this.applyStrategy(view.getId());
               } else {
                  NaviSettingsPopup.this.onStrategyClicked(view.getId());
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }

         }
      };
      this.strategyTab1.setOnClickListener(strategyListener);
      this.strategyTab2.setOnClickListener(strategyListener);
      this.strategyTab3.setOnClickListener(strategyListener);
      this.strategyTab4.setOnClickListener(strategyListener);
      // With the top bar hidden, the panel's top margin is cleared so no gap is left above it. The
      // cast requires the panel's parent to be a LinearLayout.
      if(!DeviceConfig.getInstance().isTopBarEnabled()) {
         this.topBar.setVisibility(View.GONE);
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.panel.getLayoutParams();
         layoutParams.topMargin = 0;
         this.panel.setLayoutParams(layoutParams);
      }

      // The compact popup restyles every strategy view once, with setNightMode(false).
      if(!this.isFullMode) {
         this.strategyTab1.setNightMode(false);
         this.autoSwitch.setNightMode(false);
         this.mapLabel.setNightMode(false);
         this.strategyTab2.setNightMode(false);
         this.trafficSwitch.setNightMode(false);
         this.textTab2.setNightMode(false);
         this.strategyTab3.setNightMode(false);
         this.highwaySwitch.setNightMode(false);
         this.voiceLabel.setNightMode(false);
         this.strategyTab4.setNightMode(false);
         this.tollSwitch.setNightMode(false);
         this.recommendText.setNightMode(false);
      }

   }

   // Tabs toggle independently, except that tab 4 excludes tabs 2 and 3.
   private boolean onStrategyClicked(int viewId) {
      if(viewId == 2147479745) {
         this.strategy1On = !this.strategy1On;
         NaviUtils.setStrategyTab1(this.context, this.strategy1On);
         this.strategyTab1.setSelected(this.strategy1On);
      } else if(viewId == 2147479748) {
         this.strategy2On = !this.strategy2On;
         NaviUtils.setStrategyTab2(this.context, this.strategy2On);
         // Turning tab 2 on while tab 4 is on clicks tab 4, which re-enters this method with tab
         // 4's id and turns it off. That nested call then finds tab 4 off and clicks nothing
         // further.
         if(this.strategy2On && this.strategy4On) {
            this.strategyTab4.performClick();
         }

         this.strategyTab2.setSelected(this.strategy2On);
      } else if(viewId == 2147479751) {
         this.strategy3On = !this.strategy3On;
         NaviUtils.setStrategyTab3(this.context, this.strategy3On);
         if(this.strategy3On && this.strategy4On) {
            this.strategyTab4.performClick();
         }

         this.strategyTab3.setSelected(this.strategy3On);
      } else {
         // Unknown ids change no flag and write nothing.
         if(viewId != 2147479754) {
            return false;
         }

         // Example with tabs 2 and 3 on: turning 4 on clicks tab 3, which turns 3 off, and its
         // nested check finds 3 off, so nothing else happens. Tab 2 is then clicked the same way,
         // leaving only tab 4 on among tabs 2-4.
         this.strategy4On = !this.strategy4On;
         NaviUtils.setStrategyTab4(this.context, this.strategy4On);
         if(this.strategy4On && this.strategy3On) {
            this.strategyTab3.performClick();
         }

         if(this.strategy4On && this.strategy2On) {
            this.strategyTab2.performClick();
         }

         this.strategyTab4.setSelected(this.strategy4On);
      }

      // Returns false on every path.
      return false;
   }

   // Motorcycle mode: at most one of tabs 2-4 is on; tab 1 is on when none of them is.
   private boolean applyStrategy(int viewId) {
      if(viewId == 2147479745) {
         // Tapping tab 1 while it is on cannot turn it off; the method returns before storing
         // anything.
         if(this.strategy1On) {
            return true;
         }

         this.strategy1On = true;
         this.strategy2On = false;
         this.strategy3On = false;
         this.strategy4On = false;
      } else if(viewId == 2147479748) {
         // Example: with tab 1 on, tapping tab 2 turns 2 on and 1 off, and tapping tab 2 again
         // turns 2 off and 1 back on. Tapping tab 3 while 2 is on turns 2 off and 3 on.
         this.strategy2On = !this.strategy2On;
         this.strategy1On = !this.strategy2On;
         this.strategy3On = false;
         this.strategy4On = false;
      } else if(viewId == 2147479751) {
         this.strategy3On = !this.strategy3On;
         this.strategy1On = !this.strategy3On;
         this.strategy2On = false;
         this.strategy4On = false;
      } else if(viewId == 2147479754) {
         this.strategy4On = !this.strategy4On;
         this.strategy1On = !this.strategy4On;
         this.strategy2On = false;
         this.strategy3On = false;
      }

      // All four flags are stored and redrawn on each call that gets this far, so an unrecognised
      // id just rewrites the unchanged state.
      NaviUtils.setMotoStrategyTab1(this.context, this.strategy1On);
      NaviUtils.setMotoStrategyTab2(this.context, this.strategy2On);
      NaviUtils.setMotoStrategyTab3(this.context, this.strategy3On);
      NaviUtils.setMotoStrategyTab4(this.context, this.strategy4On);
      this.strategyTab1.setSelected(this.strategy1On);
      this.strategyTab2.setSelected(this.strategy2On);
      this.strategyTab3.setSelected(this.strategy3On);
      this.strategyTab4.setSelected(this.strategy4On);
      return true;
   }

   private void setupEagleControls() {
      // Read once when the popup is built and captured by the listener, so the click path and the
      // initial update use the same support flag.
      final boolean isEagleMode = FeatureFlags.isEagleMapSupported();
      View.OnClickListener eagleListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            int id = view.getId();
            boolean isEnabled = false;
            // Button A stores false and button B stores true; any other id also falls back to
            // false.
            if(id == 2147479780) {
               isEnabled = false;
            } else if(id == 2147479781) {
               isEnabled = true;
            }

            NaviSettingsPopup.this.updateEagleView(isEnabled, isEagleMode);
            NaviUtils.setShowEagleMap(NaviSettingsPopup.this.context, isEnabled);
            if(NaviSettingsPopup.this.listener != null) {
               NaviSettingsPopup.this.listener.onEagleMapChanged(isEnabled);
            }

         }
      };
      this.eagleContainer = (ViewGroup)this.rootView.findViewById(2147479777);
      this.eagleButtonA = (EagleToggleView)this.rootView.findViewById(2147479780);
      this.eagleButtonA.setOnClickListener(eagleListener);
      this.eagleButtonB = (EagleToggleView)this.rootView.findViewById(2147479781);
      this.eagleButtonB.setOnClickListener(eagleListener);
      // Starts with the size chosen by false; the public updateEagleArrows can change it later.
      this.updateEagleArrows(false);
      // The initial state comes from the stored MUSIC_SHOW_EAGLE_MAP_MODE flag, which defaults to
      // off.
      this.updateEagleView(NaviUtils.getBoolean(this.context, "MUSIC_SHOW_EAGLE_MAP_MODE", false), isEagleMode);
   }

   private void setupScaleControls() {
      this.scaleCheckbox = (CheckBoxView)this.rootView.findViewById(2147479776);
      this.scaleCheckbox.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Stores and reports the checkbox's checked state as read inside the click handler; it
            // is read once for each use.
            NaviUtils.setScaleAutoChange(view.getContext(), NaviSettingsPopup.this.scaleCheckbox.isChecked());
            if(NaviSettingsPopup.this.listener != null) {
               NaviSettingsPopup.this.listener.onScaleAutoChanged(NaviSettingsPopup.this.scaleCheckbox.isChecked());
            }

         }
      });
   }

   /**
    * The day, night and alt methods each fill the same two colours and ten drawables with a
    * different set. The two colours here equal Color.BLACK and Color.WHITE.
    */
   private void applyDayTheme() {
      this.colorBackground = -16777216;
      this.colorText = -1;
      this.bgDrawableA = this.resources.getDrawable(2130837764);
      this.bgDrawableB = this.resources.getDrawable(2130837817);
      this.iconDrawableA = this.resources.getDrawable(2130837730);
      this.iconDrawableB = this.resources.getDrawable(2130837732);
      this.iconDrawableC = this.resources.getDrawable(2130837718);
      this.iconDrawableD = this.resources.getDrawable(2130837720);
      this.iconDrawableE = this.resources.getDrawable(2130837724);
      this.iconDrawableF = this.resources.getDrawable(2130837726);
      this.iconDrawableG = this.resources.getDrawable(2130837736);
      this.iconDrawableH = this.resources.getDrawable(2130837738);
   }

   private void applyNightTheme() {
      this.colorBackground = Color.parseColor("#7F202022");
      this.colorText = Color.parseColor("#CC202022");
      this.bgDrawableA = this.resources.getDrawable(2130837769);
      this.bgDrawableB = this.resources.getDrawable(2130837819);
      this.iconDrawableA = this.resources.getDrawable(2130837735);
      this.iconDrawableB = this.resources.getDrawable(2130837734);
      this.iconDrawableC = this.resources.getDrawable(2130837723);
      this.iconDrawableD = this.resources.getDrawable(2130837722);
      this.iconDrawableE = this.resources.getDrawable(2130837729);
      this.iconDrawableF = this.resources.getDrawable(2130837728);
      this.iconDrawableG = this.resources.getDrawable(2130837741);
      this.iconDrawableH = this.resources.getDrawable(2130837740);
   }

   private void applyAltTheme() {
      this.bgDrawableA = this.resources.getDrawable(2130837765);
      this.bgDrawableB = this.resources.getDrawable(2130837818);
      this.colorBackground = Color.parseColor("#B4343437");
      this.colorText = Color.parseColor("#FF343437");
      this.iconDrawableA = this.resources.getDrawable(2130837731);
      this.iconDrawableB = this.resources.getDrawable(2130837733);
      this.iconDrawableC = this.resources.getDrawable(2130837719);
      this.iconDrawableD = this.resources.getDrawable(2130837721);
      this.iconDrawableE = this.resources.getDrawable(2130837725);
      this.iconDrawableF = this.resources.getDrawable(2130837727);
      this.iconDrawableG = this.resources.getDrawable(2130837737);
      this.iconDrawableH = this.resources.getDrawable(2130837739);
   }

   /**
    * Compact mode only: the Yellow theme colour selects the alt set, RED selects the night set,
    * and any other value selects the day set.
    */
   private void applyThemeFromColor() {
      if(!this.isFullMode) {
         int themeColor = ThemeUtils.themeColor;
         if(themeColor == com.welvatec.safetec.R.color.Yellow) {
            this.applyAltTheme();
         } else if(themeColor == com.welvatec.safetec.R.color.RED) {
            this.applyNightTheme();
         } else {
            this.applyDayTheme();
         }

      }
   }

   /**
    * The three radio views map to broadcast modes: scaleRadioSmall to 2, scaleRadioMedium to 1 and
    * scaleRadioLarge to 3. An unmatched id passes -1.
    */
   private void setupScaleGroup() {
      this.radioGroup = (RadioGroup)this.rootView.findViewById(2147479758);
      this.scaleRadioSmall = (SelectableView)this.rootView.findViewById(2147479759);
      this.scaleRadioMedium = (SelectableView)this.rootView.findViewById(2147479760);
      this.scaleRadioLarge = (SelectableView)this.rootView.findViewById(2147479761);
      View.OnClickListener radioListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            int broadcastChange = -1;
            if(view.getId() == 2147479759) {
               broadcastChange = 2;
            } else if(view.getId() == 2147479760) {
               broadcastChange = 1;
            } else if(view.getId() == 2147479761) {
               broadcastChange = 3;
            }

            NaviSettingsPopup.this.setBroadcastMode(broadcastChange);
         }
      };
      this.scaleRadioSmall.setOnClickListener(radioListener);
      this.scaleRadioMedium.setOnClickListener(radioListener);
      this.scaleRadioLarge.setOnClickListener(radioListener);
   }

   private void loadScaleMode() {
      // While RouteActivity.sActive is set, mode 3 is forced whatever is stored; otherwise the
      // stored value is used, defaulting to 2. Either way setBroadcastMode reapplies it, which
      // also writes the settings and may restart broadcasting.
      int broadcastMode = RouteActivity.sActive?3:NaviUtils.getInt(this.context, "SCALE_BROADCAST_CHANGE", 2);
      this.setBroadcastMode(broadcastMode);
   }

   private void loadScaleAuto(Context mContext) {
      boolean autoChange = NaviUtils.getBoolean(mContext, "SCALE_AUTO_CHANGE", true);
      this.scaleCheckbox.setChecked(autoChange);
   }

   private void loadVoiceSettings(Context mContext) {
      boolean isVoiceCheckboxOn = NaviUtils.getBoolean(mContext, "LISTEN_TO_VOICE_DURING_CALL", false);
      boolean isVoiceModeOn = NaviUtils.getInt(mContext, "MUSIC_VOLUME_MODE", 0) == 1;
      this.voiceCheckbox.setChecked(isVoiceCheckboxOn);
      this.voiceOnView.setSelected(isVoiceModeOn);
      this.voiceOffView.setSelected(!isVoiceModeOn);
   }

   private void loadDirectionMode(Context mContext) {
      // A stored 2 selects front and a stored 1 selects back. Any other value leaves both views as
      // they were.
      int directionMode = NaviUtils.getInt(mContext, "CAR_DIRECTION_MODE", 2);
      if(directionMode == 2) {
         this.directionFrontView.setSelected(true);
         this.directionBackView.setSelected(false);
      } else if(directionMode == 1) {
         this.directionFrontView.setSelected(false);
         this.directionBackView.setSelected(true);
      }

   }

   private void loadDayNightMode(Context mContext) {
      DayNightMode mode = DayNightMode.AUTO;
      // Each of the three views is selected only when the stored int equals its mode's value, so
      // an unknown stored value leaves none selected.
      int dayNightValue = NaviUtils.getInt(mContext, "DAY_NIGHT_MODE", mode.getValue());
      this.dayModeView.setSelected(dayNightValue == mode.getValue());
      this.dayView.setSelected(dayNightValue == DayNightMode.DAY.getValue());
      this.nightView.setSelected(dayNightValue == DayNightMode.NIGHT.getValue());
   }

   /**
    * Example: mode 1 checks the medium button, stores 1, turns the composite flag off and, if
    * broadcasting is active, starts normal broadcasting. Mode 3 checks the large button and turns
    * composite on.
    */
   public final void setBroadcastMode(int mode) {
      boolean isActive = mode == 3;

      try {
         AppSettings settings = AppSettings.getInstance(this.context);
         resetTouchCount();
         // Mode 3 is not written as the scale broadcast value, so the earlier stored value stays
         // for loadScaleMode to use once RouteActivity is no longer active. Any mode other than 2
         // or 3, including -1, checks the medium button and is stored as given.
         if(mode == 3) {
            this.radioGroup.check(2147479761);
         } else {
            this.radioGroup.check(mode == 2?2147479759:2147479760);
            NaviUtils.setScaleBroadcastChange(this.context, mode);
            settings.setScaleBroadcastMode(mode);
         }

         NaviUtils.setCompositeBroadcast(this.context, isActive);
         // Broadcasting is restarted only when AppSettings reports it active; otherwise only the
         // composite flag is stored.
         if(settings.isBroadcastActive()) {
            if(isActive) {
               settings.startCompositeBroadcast();
            } else {
               settings.startNormalBroadcast();
            }
         }

         if(this.listener != null) {
            this.listener.onBroadcastChanged(mode);
         }

         Logger.d("composite", "broadcast:" + String.valueOf(mode));
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   /**
    * Public, so a host can refresh the controls from storage. A call made after setListener
    * reports the broadcast mode to the listener again, because loadScaleMode goes through
    * setBroadcastMode. The eagle-map state is not reloaded here.
    */
   public final void loadAllSettings(Context mContext) {
      this.loadScaleMode();
      this.loadStrategies(mContext);
      this.loadDayNightMode(mContext);
      this.loadDirectionMode(mContext);
      this.loadScaleAuto(mContext);
      this.loadVoiceSettings(mContext);
   }

   @Override
   public final void setNightMode(boolean isSelected) {
      if(this.isFullMode) {
         int themeColor = ThemeUtils.themeColor;
         if(themeColor != com.welvatec.safetec.R.color.Yellow && themeColor != com.welvatec.safetec.R.color.RED) {
            Iterator<IndicatorItem> iterator = this.getAllViews().iterator();

            while(iterator.hasNext()) {
               IndicatorItem view = iterator.next();
               if(view != null) {
                  view.setNightMode(isSelected);
               }
            }

         }
      }
   }

   /**
    * Walks the tree depth first, adding each child before its own descendants. A child that is
    * both an IndicatorItem and a ViewGroup is added and also searched.
    */
   private void collectItems(List<IndicatorItem> items, ViewGroup container) {
      for(int i = 0; i < container.getChildCount(); ++i) {
         View child = container.getChildAt(i);
         if(child instanceof IndicatorItem) {
            items.add((IndicatorItem)child);
         }

         if(child instanceof ViewGroup) {
            this.collectItems(items, (ViewGroup)child);
         }
      }

   }

   /**
    * The root is added by hand because collectItems adds only children; the list keeps tree order.
    */
   private List<IndicatorItem> getAllViews() {
      LinkedList<IndicatorItem> items = new LinkedList<>();
      items.add(this.rootView);
      this.collectItems(items, this.rootView);
      return items;
   }

   /**
    * The eagle container is shown only in DRIVER travel mode, in full mode and when show is true;
    * otherwise it is hidden whatever isSelected is. When shown, exactly one button is active: B
    * when isSelected is true, A when it is false.
    */
   private void updateEagleView(boolean isSelected, boolean show) {
      if(DeviceConfig.getInstance().getTravelMode() == TravelMode.DRIVER && this.isFullMode && show) {
         this.eagleContainer.setVisibility(View.VISIBLE);
         if(isSelected) {
            this.eagleButtonB.setActive(true);
            this.eagleButtonA.setActive(false);
         } else {
            this.eagleButtonB.setActive(false);
            this.eagleButtonA.setActive(true);
         }
      } else {
         this.eagleContainer.setVisibility(View.GONE);
      }

   }

   /**
    * Checks both buttons for null before use. Only the second arrow dimension differs between the
    * two sizes.
    */
   public final void updateEagleArrows(boolean useLargeArrows) {
      if(this.eagleButtonA != null && this.eagleButtonB != null) {
         if(useLargeArrows) {
            this.eagleButtonA.setArrowSize(16.0F, 7.0F);
            this.eagleButtonB.setArrowSize(16.0F, 7.0F);
         } else {
            this.eagleButtonA.setArrowSize(16.0F, 9.0F);
            this.eagleButtonB.setArrowSize(16.0F, 9.0F);
         }

      }
   }

   /**
    * Holds a single listener, so a later call replaces the earlier one. Null is allowed, since
    * every notify site checks for it.
    */
   public final void setListener(NaviSettingsPopup.NaviSettingsListener listener) {
      this.listener = listener;
   }

   public static void resetTouchCount() {
      sTouchCount = 10;
   }

   public static int getTouchCount() {
      return sTouchCount;
   }

   /**
    * Has no lower bound, so repeated calls without a reset take the counter below zero.
    */
   public static void decrementTouchCount() {
      --sTouchCount;
   }

   /**
    * Each callback fires after the new value has been stored. Strategy tab and voice changes are
    * stored without any callback.
    */
   public interface NaviSettingsListener {
      void onBroadcastChanged(int mode);

      void onDirectionChanged(int direction);

      void onEagleMapChanged(boolean enabled);

      void onDayNightChanged(DayNightMode mode);

      void onScaleAutoChanged(boolean enabled);
   }
}
