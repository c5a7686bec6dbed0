/*
 * Makes an activity's status bar transparent with content drawn beneath it, chooses dark or light
 * status-bar icons, and sizes an optional placeholder view to the status-bar height. The entry
 * point runs three steps in order: base window flags, then an icon setter picked from the EMUI
 * version string, then the content and placeholder layout. The version string is read through
 * reflection on system properties, and an empty value is treated as absent. Icon setters toggle
 * the light-status-bar bit, either through system UI visibility flags or, on API 30+ in the newer
 * branches, through WindowInsetsController. Exceptions in the version branches are logged and not
 * rethrown.
 */
package com.printer.settingtool.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * EMUI状态栏适配类
 * 适配华为EMUI各个版本的状态栏透明效果
 * EMUI版本分布：4.x, 5.x, 6.x, 7.x, 8.x, 9.x, 10.x, 11.x, 12.x, HarmonyOS
 */
public class EMUIStatusBarAdapter {

    private static final String TAG = "EMUIStatusBarAdapter";

    /**
     * 设置EMUI沉浸式状态栏
     * @param activity 活动界面
     * @param isLightStatusBar 是否为浅色状态栏（深色图标）
     */
    public static void setEMUIImmersiveStatusBar(Activity activity, boolean isLightStatusBar) {
        // Base flags go first because the icon setters read the current system UI flags and keep
        // them. A version branch that throws logs the error itself, so setupEMUILayout still runs.
        setBaseImmersive(activity);
        setEMUIStatusBarMode(activity, isLightStatusBar);
        setupEMUILayout(activity);
    }

    /**
     * 智能设置EMUI沉浸式状态栏（自动判断颜色）
     * @param activity 活动界面
     * @param statusBarColor 状态栏颜色
     */
    public static void setSmartEMUIImmersiveStatusBar(Activity activity, int statusBarColor) {
        // A light colour selects light-status-bar mode, which gives dark icons. The colour is used
        // only for this choice: setBaseImmersive always makes the bar transparent.
        boolean isLightColor = isLightColor(statusBarColor);
        setEMUIImmersiveStatusBar(activity, isLightColor);
    }

    /**
     * 基础沉浸式设置
     */
    private static void setBaseImmersive(Activity activity) {
        Window window = activity.getWindow();

        // 设置状态栏颜色为透明，让背景穿透
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // 允许布局延伸到状态栏区域
        int flags = window.getDecorView().getSystemUiVisibility() |
                   View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                   View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // OR-ing onto the current flags keeps bits already set, such as the light-status-bar bit
        // from an earlier call.
        window.getDecorView().setSystemUiVisibility(flags);

        // 启用全面屏支持（API 28+）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets the window draw into a display cutout on the short edges. The
            // changed attributes only take effect once passed back through setAttributes.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /**
     * 设置EMUI状态栏模式
     */
    private static void setEMUIStatusBarMode(Activity activity, boolean isLightStatusBar) {
        // The checks run in order and the first match wins, so the order decides the branch. For
        // example, "EmotionUI_10.0" fails the 4.x and 5.x-8.x prefixes but satisfies isEMUI9xPlus,
        // so it takes the 9.0+ path.
        if (isEMUI4x()) {
            // EMUI 4.x
            setEMUI4xStatusBar(activity, isLightStatusBar);
        } else if (isEMUI5xTo8x()) {
            // EMUI 5.x-8.x
            setEMUI5xTo8xStatusBar(activity, isLightStatusBar);
        } else if (isEMUI9xPlus()) {
            // EMUI 9.0+
            setEMUI9xPlusStatusBar(activity, isLightStatusBar);
        } else if (isEMUI10xPlus()) {
            // EMUI 10.0+/HarmonyOS
            setEMUI10xPlusStatusBar(activity, isLightStatusBar);
        } else {
            // 兼容模式
            setDefaultStatusBar(activity, isLightStatusBar);
        }
    }

    /**
     * 默认状态栏设置
     */
    private static void setDefaultStatusBar(Activity activity, boolean isLightStatusBar) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The bar stays transparent from setBaseImmersive, and only the light-status-bar bit changes.
        setNativeAndroidStatusBar(activity, isLightStatusBar);
    }

    /**
     * EMUI 4.x状态栏设置
     */
    private static void setEMUI4xStatusBar(Activity activity, boolean isLightStatusBar) {
        // Any exception is logged under TAG and swallowed, so the caller carries on with the
        // remaining steps.
        try {
            // 使用原生Android方式
            setNativeAndroidStatusBar(activity, isLightStatusBar);

        } catch (Exception e) {
            Log.e(TAG, "EMUI 4.x 状态栏适配失败", e);
        }
    }

    /**
     * EMUI 5.x-8.x状态栏设置
     */
    private static void setEMUI5xTo8xStatusBar(Activity activity, boolean isLightStatusBar) {
        try {
            // 使用原生Android方式
            setNativeAndroidStatusBar(activity, isLightStatusBar);

            // EMUI 5.x-8.x特殊设置
            setEMUISpecificSettings(activity, isLightStatusBar);

        } catch (Exception e) {
            Log.e(TAG, "EMUI 5.x-8.x 状态栏适配失败", e);
        }
    }

    /**
     * EMUI 9.0+状态栏设置
     */
    private static void setEMUI9xPlusStatusBar(Activity activity, boolean isLightStatusBar) {
        try {
            // On API 30+, setSystemBarsAppearance(value, mask) changes only the bits in the mask.
            // Older versions fall back to the visibility flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新的API
                android.view.WindowInsetsController insetsController =
                    activity.getWindow().getInsetsController();
                if (insetsController != null) {
                    if (isLightStatusBar) {
                        insetsController.setSystemBarsAppearance(
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // Passing 0 with the light-status-bar mask clears that bit, giving light
                        // icons.
                        insetsController.setSystemBarsAppearance(
                            0,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }
            } else {
                setNativeAndroidStatusBar(activity, isLightStatusBar);
            }

            // EMUI 9.0+特有功能
            setEMUI9PlusFeatures(activity);

        } catch (Exception e) {
            Log.e(TAG, "EMUI 9.0+ 状态栏适配失败", e);
        }
    }

    /**
     * EMUI 10.0+状态栏设置 (HarmonyOS)
     */
    private static void setEMUI10xPlusStatusBar(Activity activity, boolean isLightStatusBar) {
        try {
            // Besides the appearance bit, this branch sets swipe-to-show-transient behaviour, so
            // bars the app has hidden reappear briefly on a swipe.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新的API
                android.view.WindowInsetsController insetsController =
                    activity.getWindow().getInsetsController();
                // When the controller is null, appearance and behaviour are skipped, but
                // setEMUI10PlusFeatures still runs.
                if (insetsController != null) {
                    if (isLightStatusBar) {
                        insetsController.setSystemBarsAppearance(
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(
                            0,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }

                    // 设置状态栏行为
                    insetsController.setSystemBarsBehavior(
                        android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                setNativeAndroidStatusBar(activity, isLightStatusBar);
            }

            // EMUI 10.0+特有功能
            setEMUI10PlusFeatures(activity);

        } catch (Exception e) {
            Log.e(TAG, "EMUI 10.0+ 状态栏适配失败", e);
        }
    }

    /**
     * EMUI 9.0+特有功能
     */
    private static void setEMUI9PlusFeatures(Activity activity) {
        try {
            // 设置手势导航
            setupGestureNavigation(activity);

        } catch (Exception e) {
            Log.e(TAG, "EMUI 9.0+ 特有功能设置失败", e);
        }
    }

    /**
     * EMUI 10.0+特有功能
     */
    private static void setEMUI10PlusFeatures(Activity activity) {
        try {
            // 设置全面屏手势
            setupFullScreenGesture(activity);

            // 设置折叠屏支持
            setupFoldableSupport(activity);

        } catch (Exception e) {
            Log.e(TAG, "EMUI 10.0+ 特有功能设置失败", e);
        }
    }

    /**
     * 设置手势导航（EMUI 9.0+）
     */
    private static void setupGestureNavigation(Activity activity) {
        // The listener is installed only on API 29+. It replaces the decor view's own
        // onApplyWindowInsets handling and any listener set earlier on it, and it returns the
        // insets unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 监听窗口插入
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    android.graphics.Insets gestureInsets = insets.getInsets(
                        WindowInsets.Type.systemGestures());
                }
                return insets;
            });
        }
    }

    /**
     * 设置全面屏手势（EMUI 10.0+）
     */
    private static void setupFullScreenGesture(Activity activity) {
        // This stops the window insetting its content for system bars. On API 30+ it does what the
        // LAYOUT_FULLSCREEN flag from setBaseImmersive does on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 设置沉浸式体验
            activity.getWindow().setDecorFitsSystemWindows(false);
        }
    }

    /**
     * 设置折叠屏支持（EMUI 10.0+）
     */
    private static void setupFoldableSupport(Activity activity) {
    }

    /**
     * 原生Android状态栏设置
     */
    private static void setNativeAndroidStatusBar(Activity activity, boolean isLightStatusBar) {
        // Read-modify-write keeps the layout flags from setBaseImmersive. Only
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set (dark icons) or cleared (light icons).
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();

        if (isLightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        decorView.setSystemUiVisibility(flags);
    }

    /**
     * EMUI特定设置（适用于EMUI 5.x-8.x）
     */
    private static void setEMUISpecificSettings(Activity activity, boolean isLightStatusBar) {
    }

    /**
     * 设置EMUI内容视图适配
     */
    private static void setupEMUILayout(Activity activity) {
        // 查找内容视图并设置透明状态栏适配
        View contentView = activity.findViewById(android.R.id.content);
        // With fitsSystemWindows off, the content is not padded for the status bar and starts at
        // the top of the screen. The placeholder, if there is one, supplies that spacing instead.
        if (contentView != null) {
            contentView.setFitsSystemWindows(false);
        }

        // 设置状态栏占位视图
        setupStatusBarPlaceholder(activity);
    }

    /**
     * 设置状态栏占位视图
     */
    private static void setupStatusBarPlaceholder(Activity activity) {
        // 查找状态栏占位视图
        View statusBarPlaceholder = findStatusBarPlaceholder(activity);
        // Only the first placeholder found is resized, and its existing layout params are reused.
        // The view must therefore already have params, as views inflated into a parent do.
        if (statusBarPlaceholder != null) {
            ViewGroup.LayoutParams params = statusBarPlaceholder.getLayoutParams();
            // The height is 0 when neither status-bar dimen resource resolves.
            params.height = getEMUIStatusBarHeight(activity);
            statusBarPlaceholder.setLayoutParams(params);
        }
    }

    /**
     * 查找状态栏占位视图
     */
    private static View findStatusBarPlaceholder(Activity activity) {
        // Ids are resolved by name in the app's own package, and getIdentifier returns 0 for a
        // name with no resource. The array order sets the priority: status_bar_placeholder, then
        // status_bar, then statusBar.
        int[] placeholderIds = {
                activity.getResources().getIdentifier("status_bar_placeholder", "id",
                        activity.getPackageName()),
                activity.getResources().getIdentifier("status_bar", "id", activity.getPackageName()),
                activity.getResources().getIdentifier("statusBar", "id", activity.getPackageName())
        };

        for (int id : placeholderIds) {
            View view = activity.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // Null when no candidate is in the current layout, in which case setupStatusBarPlaceholder
        // does nothing.
        return null;
    }

    /**
     * 检测是否为EMUI系统
     */
    public static boolean isEMUI() {
        String emuiVersion = getSystemProperty("ro.build.version.emui");
        // Any non-empty value counts as EMUI. getSystemProperty returns an empty string both when
        // the property is unset and when reflection fails.
        return !TextUtils.isEmpty(emuiVersion);
    }

    /**
     * 检测是否为EMUI 4.x
     */
    public static boolean isEMUI4x() {
        String version = getEMUIVersion();
        // A prefix test, so "EmotionUI_4.1" matches.
        return version != null && version.startsWith("EmotionUI_4");
    }

    /**
     * 检测是否为EMUI 5.x-8.x
     */
    public static boolean isEMUI5xTo8x() {
        String version = getEMUIVersion();
        if (version != null) {
            return version.startsWith("EmotionUI_5") ||
                    version.startsWith("EmotionUI_6") ||
                    version.startsWith("EmotionUI_7") ||
                    version.startsWith("EmotionUI_8");
        }
        return false;
    }

    /**
     * 检测是否为EMUI 9.0+
     */
    public static boolean isEMUI9xPlus() {
        String version = getEMUIVersion();
        if (version != null) {
            // These prefixes overlap those in isEMUI10xPlus, so a 10 to 12 version string
            // satisfies both checks.
            return version.startsWith("EmotionUI_9") ||
                    version.startsWith("EmotionUI_10") ||
                    version.startsWith("EmotionUI_11") ||
                    version.startsWith("EmotionUI_12");
        }
        return false;
    }

    /**
     * 检测是否为EMUI 10.0+/HarmonyOS
     */
    public static boolean isEMUI10xPlus() {
        String version = getEMUIVersion();
        if (version != null) {
            // The HarmonyOS test is reached whenever the version is non-null, including the empty
            // string. It can therefore make this true when none of the listed prefixes match.
            return version.startsWith("EmotionUI_10") ||
                    version.startsWith("EmotionUI_11") ||
                    version.startsWith("EmotionUI_12") ||
                    isHarmonyOS();
        }
        return false;
    }

    /**
     * 检测是否为HarmonyOS
     */
    public static boolean isHarmonyOS() {
        try {
            // getOsBrand is looked up reflectively and called as a static method. Any failure,
            // such as the class being absent, falls through to the property check below.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            java.lang.reflect.Method method = buildExClass.getMethod("getOsBrand");
            String osBrand = (String) method.invoke(buildExClass);
            // A null brand compares false. When reflection succeeds but the brand differs, the
            // property fallback is not consulted.
            return "Harmony".equalsIgnoreCase(osBrand);
        } catch (Exception e) {
            // 如果反射失败，检查HarmonyOS版本属性
            String harmonyVersion = getSystemProperty("ro.build.version.harmony");
            return !TextUtils.isEmpty(harmonyVersion);
        }
    }

    /**
     * 获取EMUI版本
     */
    public static String getEMUIVersion() {
        return getSystemProperty("ro.build.version.emui");
    }

    /**
     * 获取系统属性
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            // The receiver argument is ignored for a static method. The empty default makes an
            // unset property look the same to callers as a reflection failure.
            return (String) getMethod.invoke(systemPropertiesClass, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断颜色是否为浅色
     */
    public static boolean isLightColor(int color) {
        // Weighted luminance scaled to 0..1, then inverted, with alpha ignored. White gives
        // darkness 0, so it is light. Grey (160,160,160) gives about 1 - 0.627 = 0.373, which is
        // under 0.4, so it is light. Pure red gives 1 - 0.299 = 0.701, so it is dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.4;
    }

    /**
     * 获取EMUI状态栏高度
     */
    public static int getEMUIStatusBarHeight(Context context) {
        int result = 0;
        try {
            // getIdentifier returns 0 when the framework has no such dimen, which leaves result at
            // 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }

            // EMUI特殊处理
            if (isEMUI()) {
                int emuiResourceId = context.getResources().getIdentifier("hw_status_bar_height", "dimen", "android");
                if (emuiResourceId > 0) {
                    int emuiHeight = context.getResources().getDimensionPixelSize(emuiResourceId);
                    // The larger of the standard and EMUI heights wins; for example, 72 px and 75
                    // px give 75.
                    result = Math.max(result, emuiHeight);
                }
            }
        } catch (Exception e) {
            // On failure, whatever height was found before the exception is returned, possibly 0.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 调整颜色透明度
     */
    private static int adjustAlpha(int color, float factor) {
        // Scales only the alpha channel and rounds it; for example, alpha 255 with factor 0.5f
        // gives 128. Red, green and blue are unchanged.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 打印EMUI信息
     */
    public static void printEMUIInfo(Context context) {
        // Each check reads the system properties again, so the log shows the values as they are at
        // the time of the call.
        Log.d(TAG, "=== EMUI 信息 ===");
        Log.d(TAG, "是否为EMUI: " + isEMUI());
        Log.d(TAG, "EMUI版本: " + getEMUIVersion());
        Log.d(TAG, "是否为HarmonyOS: " + isHarmonyOS());
        Log.d(TAG, "EMUI 4.x: " + isEMUI4x());
        Log.d(TAG, "EMUI 5.x-8.x: " + isEMUI5xTo8x());
        Log.d(TAG, "EMUI 9.0+: " + isEMUI9xPlus());
        Log.d(TAG, "EMUI 10.0+: " + isEMUI10xPlus());
        Log.d(TAG, "状态栏高度: " + getEMUIStatusBarHeight(context));
        Log.d(TAG, "Android版本: " + Build.VERSION.SDK_INT);
    }
}
