/*
 * Turns an incoming push message into either an in-app page or a system notification. open reads
 * the message type, and for some types an info_type string, then asks the application whether it
 * is in the background. In the foreground it starts the matching activity through its startAct
 * helper; in the background it calls one of the static notifier methods below. Every notifier
 * builds a notice whose tap opens MainActivity with the message attached under a key of its own,
 * and posts it with the message type as notification id, so each type keeps at most one notice in
 * the tray. Type 10 only shows a toast, and type 52 may refresh a screen that is already on top
 * instead of opening one.
 */
package com.brilaria.yumi;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.spotassistant.MySpotActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.push.activity.AccountDangerousNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.ArticleMsgActivity;
import com.brilaria.yumi.moudle.push.activity.CircleMsgActivity;
import com.brilaria.yumi.moudle.push.activity.CircleMsgToAdActivity;
import com.brilaria.yumi.moudle.push.activity.CircleMsgTwoActivity;
import com.brilaria.yumi.moudle.push.activity.CircleNewsMsgActivity;
import com.brilaria.yumi.moudle.push.activity.CircleNewsTextMsgNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.LogtisticNotifyAct;
import com.brilaria.yumi.moudle.push.activity.NewsNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.PricesNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.QuickNewsActivity;
import com.brilaria.yumi.moudle.push.activity.SpotAssistantMsgNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.SpotAssistantNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.TradeNoticeActivity;
import com.brilaria.yumi.moudle.push.activity.TruckNotifyAct;
import com.brilaria.yumi.moudle.push.activity.XianHuoNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.YinSiNotifyActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.tools.TradeToastCommom;
import com.brilaria.zhiying.yumi.R;

/**
 * 消息跳转工具类
 */

public class PushActionUtil {
    public static final String TAG = "PushActionUtil";

    public static final String ACT_MAIN = "main";

    public static final String ACT_NEWS = "news";

    public static final String ACT_WEBVIEW = "webView";

    /**
     * 关于接收广播参数
     */
    public static final String action = "broadcast.action";

    /**
     * Callers pass a parsed push message. A null obj matches no branch, so the call returns with
     * no effect, and so does any type value not tested below. The branches are an else-if chain on
     * getType(), so at most one runs per call. In each branch the same background check chooses
     * between a system notice and an activity started at once with the same obj.
     */
    public static void open(Context context, PushMsgObj obj) {

        // Types 1, 2 and 3 share one handling. A message with null content is dropped in both
        // states. Otherwise it becomes the account_dangerous notice, posted under its own type
        // number, so a type 1 and a type 2 notice can sit in the tray together.
        if (obj != null && (obj.getType() == 3 || obj.getType() == 1 || obj.getType() == 2)) {
            if (obj.getContent() != null) {
                if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                    sendDefaultNotice(context, obj);
                } else {
                    // In the foreground no notice is posted at all; AccountDangerousNotifyActivity
                    // opens at once and receives the same obj.
                    AccountDangerousNotifyActivity.startAct(context, obj);
                }
            }
        } else if (obj != null && obj.getType() == 4) {    //公告或者是快讯
            if (obj.getContent() != null) {
                // For type 4 the info_type string selects one of three handlers: quicknews,
                // pricedifference, or anything else. equals is called on getInfo_type(), so a type
                // 4 message with non-null content is expected to carry an info_type.
                if (obj.getInfo_type().equals("quicknews")) {       //快讯
                    if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                        sendQuickNews(context, obj);
                    } else {
                        QuickNewsActivity.startAct(context, obj);
                    }
                } else if (obj.getInfo_type().equals("pricedifference")) {
                    if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                        priceDiff(context, obj);
                    } else {
                        PricesNotifyActivity.startAct(context, obj);
                    }
                } else {
                    // Every other type 4 info_type ends here: sendDefaultNotice4AccountDangerous
                    // in the background, NewsNotifyActivity in the foreground.
                    if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                        sendDefaultNotice4AccountDangerous(context, obj);
                    } else {
                        NewsNotifyActivity.startAct(context, obj);
                    }
                }
            }
        } else if (obj != null && obj.getType() == 5) {      //文章被专家点评   和   （回复专家）之后的回调
            // Type 5 uses two separate if statements rather than else-if. A string cannot equal
            // both evaluate and corn_circle, so at most one of them fires, and any other info_type
            // does nothing. Unlike types 1 to 4, content is not checked here.
            if (obj.getInfo_type().equals("evaluate")) {
                if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                    ArticleMsg(context, obj);
                } else {
                    ArticleMsgActivity.startAct(context, obj);
                }
            }
            // corn_circle messages go to CircleMsgTwo or CircleMsgTwoActivity. CircleMsgTwo and
            // ArticleMsg both post with id 5, so an evaluate notice and a corn_circle notice
            // overwrite each other in the tray.
            if (obj.getInfo_type().equals("corn_circle")) {
                if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                    CircleMsgTwo(context, obj);
                } else {
                    CircleMsgTwoActivity.startAct(context, obj);
                }
            }
        } else if (obj != null && obj.getType() == 6) {          //玉米圈评论点赞回调
            // Type 6 has no content or info_type check; every type 6 message is shown, either
            // through CircleMsg or through CircleMsgActivity.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                CircleMsg(context, obj);
            } else {
                CircleMsgActivity.startAct(context, obj);
            }
        } else if (obj != null && obj.getType() == 7) {         //玉米圈动态更新
            // Type 7 is filtered against the token kept in shared preferences before anything is
            // shown, in either state.
            String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
            // If no token is stored, or the stored value is the literal string token, the call
            // ends and nothing is shown. Type 7 notices therefore appear only when some other
            // token value is stored.
            if (TextUtils.isEmpty(token) || token.equals("token")) {
                return;
            }
            // A message that carries the same token as the stored one is also skipped. For
            // example, a stored abc and an obj token of abc return here, while an obj token of xyz
            // goes on to be shown.
            if (token.equals(obj.getToken())) {
                return;
            }
            // The background test comes only after both token checks. A filtered type 7 message
            // therefore neither posts a notice nor opens CircleNewsMsgActivity.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                CircleNewsMsg(context, obj);
            } else {
                CircleNewsMsgActivity.startAct(context, obj);
            }
        } else if (obj != null && obj.getType() == 8) {       //玉米圈文字屏蔽提示
            // Type 8 always goes through. In the background, CircleNewsTextMsg shows fixed text
            // and ignores the message's title and content.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                CircleNewsTextMsg(context, obj);
            } else {
                CircleNewsTextMsgNotifyActivity.startAct(context, obj);
            }
        } else if (obj != null && obj.getType() == 9) {
            // Type 9 likewise has no field checks. In the background, CircleNewsNoticeAd shows
            // fixed text rather than the message fields.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                CircleNewsNoticeAd(context, obj);
            } else {
                CircleMsgToAdActivity.startAct(context, obj);
            }
        } else if (obj != null && obj.getType() == 10) {      //自动止盈止损
            // Type 10 is acted on only in the foreground. In the background the message is dropped
            // without a notice, so it never reaches the tray.
            if (!MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                // getInfotype, a different getter from getInfo_type, selects the toast wording.
                // For instrument X and volume 3, infotype 1 shows X 成交 3 手, and infotype 2 uses
                // the 止盈损单成交 wording instead. Any other value shows nothing. The 3000 is passed
                // through to TradeToastCommom.ToastShow unchanged.
                if(obj.getInfotype() .equals("1")){
                    TradeToastCommom.ToastShow(context,obj.getInstrumentID()+" 成交 "+obj.getVolume()+" 手",3000);
                }
                // The two infotype checks are independent ifs. Values 1 and 2 cannot both match,
                // so at most one toast appears per message.
                if(obj.getInfotype() .equals("2")){
                    TradeToastCommom.ToastShow(context,obj.getInstrumentID()+" 止盈损单成交 "+obj.getVolume()+" 手",3000);
                }
            }
        } else if (obj != null && obj.getType() == 21) {       //隐私政策提示
            // Type 21 is tested before type 11. The branches compare distinct values, so this
            // order does not change which branch runs.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                Yinsi(context, obj);
            } else {
                YinSiNotifyActivity.startAct(context, obj);
            }
        } else if (obj != null && obj.getType() == 11) {         //交易公告
            // Type 11 messages become the trade notice in the background, with the message under
            // the trade key, or open TradeNoticeActivity in the foreground.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                sendTradeMsg(context, obj);
            } else {
                TradeNoticeActivity.startAct(context, obj);
            }
        } else if (obj != null && obj.getType() == 31) {       //现货
            // Type 31 uses XianHuoMsg or XianHuoNotifyActivity, with no further field checks.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                XianHuoMsg(context, obj);
            } else {
                XianHuoNotifyActivity.startAct(context, obj);
            }
        }else if (obj != null && obj.getType() == 51) {       //现货助手
            // Types 51 and 52 post under different ids and different extra keys, spot and
            // spot_msg. Their notices therefore coexist in the tray, and MainActivity can tell
            // which one was tapped.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                SpotAssistant(context, obj);
            } else {
                SpotAssistantNotifyActivity.startAct(context, obj);
            }
        }else if (obj != null && obj.getType() == 52) {       //现货助手消息
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                SpotAssistantMsg(context, obj);
            } else {
                // In the foreground, type 52 first tries to update a screen that is already on top
                // rather than open a new one. If the top activity's short class name contains
                // MySpotActivity, the static MySpotActivity.select(1) is called; the message
                // itself is not passed on.
                if(isForeground(context,"MySpotActivity")){
                    MySpotActivity.select(1);
                }else if(isForeground(context,"ChatSpotGoodsActivity")){
                    // If ChatSpotGoodsActivity is on top instead, a broadcast with the action
                    // constant and an extra data of freshen is sent. It has an effect only if a
                    // receiver for that action is registered at that moment.
                    Intent intent = new Intent(action);
                    intent.putExtra("data", "freshen");
                    context.sendBroadcast(intent);
                }else{
                    // Only when neither spot screen is on top does SpotAssistantMsgNotifyActivity
                    // open with the message.
                    SpotAssistantMsgNotifyActivity.startAct(context, obj);
                }
            }
        }else if (obj != null && obj.getType() == 61) {
            // Type 61 is split by info_type into logisticsGoods and logisticsCar; any other
            // info_type is ignored in both states. Both notifiers post with id 61, so a goods
            // notice and a car notice replace each other.
            if (MyApplication.getInstance().isApplicationBroughtToBackground(context)) {
                // The info_type tests here and in the foreground branch are separate ifs without
                // braces; only the single statement under each one belongs to it.
                if (obj.getInfo_type().equals("logisticsGoods"))
                    LogisticsMsg(context, obj);
                if(obj.getInfo_type().equals("logisticsCar"))
                    TruckMsg(context, obj);
            } else {
                // In the foreground, goods and car messages open different pages,
                // LogtisticNotifyAct and TruckNotifyAct. In the background both lead to
                // MainActivity and are told apart only by their extra keys, wuliu_msg and hc_msg.
                if (obj.getInfo_type().equals("logisticsGoods"))
                    LogtisticNotifyAct.startAct(context, obj);
                if(obj.getInfo_type().equals("logisticsCar"))
                    TruckNotifyAct.startAct(context, obj);
            }
        }
    }

    /**
     * 判断某一个类是否存在任务栈顶部
     * @param mContext
     * @param className
     * @return
     */
    public static boolean isForeground(Context mContext, String className) {
        // A null context or an empty name returns false without touching ActivityManager, so
        // callers always get a plain boolean.
        if (mContext == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for at most one task, the most recent, so only that task's top
        // activity is compared. On recent Android versions the call reports only the caller's own
        // tasks, which is enough to see whether one of this app's screens is on top.
        for (ActivityManager.RunningTaskInfo info : activityManager.getRunningTasks(1)) {
            // The match is a substring test on the short class name. That name may be written
            // relative to the package with a leading dot, or in full, and contains finds the
            // simple name in either form. Any top activity whose short name merely contains the
            // searched text matches as well.
            if (info.topActivity.getShortClassName().contains(className)) {
                return true;
            }
        }

        // Reached when no task is returned or when the top activity's name does not contain
        // className.
        return false;
    }

    /**
     * Posts the background notice for type 61 messages whose info_type is logisticsCar. Title and
     * text come from the message's title and content, and a tap opens MainActivity with the
     * message under hc_msg. Like its sibling notifiers it has two branches split at Android O,
     * because notification channels exist only from that release.
     */
    public static void TruckMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            // Creating the tuisong channel on every call is harmless. When the id already exists,
            // the system keeps the channel and its importance, so IMPORTANCE_HIGH takes effect
            // only the first time the channel is made. Later changes to it are left to the user in
            // system settings.
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            // The channel has to exist before notify runs. On O and later, a notice that names a
            // channel which does not exist yet is not shown.
            notificationManager.createNotificationChannel(mChannel);

            // On O and later the platform Notification.Builder is used with setChannelId. Sound,
            // vibration and heads-up display then follow the channel's settings rather than
            // per-notice defaults.
            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            // NEW_TASK lets the PendingIntent start MainActivity from outside any activity.
            // CLEAR_TOP removes activities above an existing MainActivity in that task; being
            // singleTop in the manifest, that MainActivity gets the tap in onNewIntent.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("hc_msg", obj);
            // Android ignores extras when it matches PendingIntents, so each notifier here takes
            // the message type as request code, the same as its notification id. Notices of
            // different types in the tray keep their own token, and FLAG_UPDATE_CURRENT only
            // refreshes the one of the notice that this message replaces.
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // contentIntent is set directly on the built Notification object. It has to be
            // assigned before notify, because the system does not see changes made after posting.
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            // Before O there are no channels. Sound and vibration come from setDefaults on the
            // compat builder, and autoCancel removes the notice once it is tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            // build() on the compat builder returns a platform Notification, so contentIntent can
            // be set on it in the same way as in the O branch.
            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            // Here the manager is fetched after the notice is built, the reverse of the O branch.
            // Nothing depends on that order, because the manager is first used at notify.
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("hc_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 61 messages whose info_type is logisticsGoods. Step for step it
     * matches TruckMsg except for the extra key. Both use id 61, request code 61 and the same
     * MainActivity intent, so the system treats their PendingIntents as one, and
     * FLAG_UPDATE_CURRENT swaps in whichever extras were posted last.
     */
    public static void LogisticsMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The extra key is the only part of this intent that differs from the other notifiers'
            // intents, so it is what tells MainActivity which kind of message was tapped.
            resultIntent.putExtra("wuliu_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("wuliu_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 52. It is reached only when the app is in the background, so none
     * of open's top-activity checks apply here. The message is attached under spot_msg.
     */
    public static void SpotAssistantMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            // Every notifier here except sendDefaultNotice4AccountDangerous shares the channel id
            // tuisong. A user who silences that channel in settings therefore silences all of
            // their notices at once.
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("spot_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            // The pre-O path uses the same title and content fields. Only the builder class and
            // the absence of a channel differ from the O branch.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("spot_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 51 messages. The tap intent carries the message under spot, not
     * spot_msg, so MainActivity can tell it apart from a type 52 notice.
     */
    public static void SpotAssistant(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            // Title and text are taken unchanged from the message. open does not check title or
            // content for type 51 before calling here.
            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("spot", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("spot", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);
        }
    }
    /**
     * Background notice for type 31 messages, with the message carried under xian_huo. Apart from
     * that key, the construction is the same as TruckMsg's. None of these notifiers calls a shared
     * helper, so a change to how notices are built has to be repeated in each method and in both
     * of its branches.
     */
    public static void XianHuoMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("xian_huo", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("xian_huo", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 9. Unlike most notifiers it ignores the message's title and
     * content and shows a fixed title and fixed text, so every type 9 notice looks the same. The
     * message is still attached under circle_hint_to_ad for MainActivity.
     */
    public static void CircleNewsNoticeAd(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            // The same fixed strings are repeated in the pre-O branch below. Editing one copy
            // without the other makes the notice differ by Android version.
            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle("玉米宝")
                    .setContentText("用户发布的米圈动态可能违规了~")
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("circle_hint_to_ad", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle("玉米宝")
                    .setContentText("用户发布的米圈动态可能违规了~")
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("circle_hint_to_ad", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 8, again with fixed title and text instead of the message fields,
     * and with the message under circle_news_text_msg. Its title string is the same as
     * CircleNewsMsg's, but the two post with ids 8 and 7, so they do not replace each other.
     */
    public static void CircleNewsTextMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle("米圈动态提示")
                    .setContentText("该条米圈动态违规了，不被显示在米圈中~")
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("circle_news_text_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle("米圈动态提示")
                    .setContentText("该条米圈动态违规了，不被显示在米圈中~")
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("circle_news_text_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 7, reached only after open's token checks pass. Besides posting a
     * fixed-text notice with the message under circle_news_msg, it writes a value into shared
     * preferences.
     */
    public static void CircleNewsMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle("米圈动态提示")
                    .setContentText("您有新的米圈动态~")
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("circle_news_msg", obj);
            // The preference write happens when the notice is posted, not when it is tapped.
            // community_positon therefore holds 666 even if the user never opens the notice, and
            // both branches write it.
            SharedPreferencesUtil.getinstance(context).setString("community_positon", "666");
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle("米圈动态提示")
                    .setContentText("您有新的米圈动态~")
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("circle_news_msg", obj);
            SharedPreferencesUtil.getinstance(context).setString("community_positon", "666");
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 5 messages whose info_type is corn_circle. Its text comes from
     * getBody rather than getContent, as in CircleMsg and ArticleMsg, and the message rides under
     * send_circle_msg_two.
     */
    public static void CircleMsgTwo(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;

            // The channel is created with the same id and name as most notifiers. A different name
            // here would rename the shared channel for all of them, as sendTradeMsg does with
            // name1.
            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getBody())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_circle_msg_two", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getBody())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_circle_msg_two", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 6, with the title from getTitle, the text from getBody and the
     * message under send_circle_msg. Id 6 is not shared with any other notifier, so each new type
     * 6 message replaces only the previous type 6 notice.
     */
    public static void CircleMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getBody())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_circle_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getBody())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_circle_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 5 messages whose info_type is evaluate, with the text from
     * getBody and the message under send_article_msg. It shares id 5 and request code 5 with
     * CircleMsgTwo, so posting one replaces the other's notice and, through FLAG_UPDATE_CURRENT,
     * its intent extras.
     */
    public static void ArticleMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getBody())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_article_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getBody())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_article_msg", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 11, with title and text from the message and the message under
     * trade.
     */
    public static void sendTradeMsg(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;
            // This is the only call that creates tuisong with the name name1. Once any other
            // notifier has run, the id already exists, so this call renames the existing channel
            // to name1 in system settings. The next notifier that passes name renames it back, and
            // importance is unchanged either way.
            mChannel = new NotificationChannel("tuisong", "name1", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);     //交易页面
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("trade", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);             //交易页面
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("trade", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 4 messages whose info_type is quicknews, with the message under
     * send_quick_news. open calls it only when content is non-null, so the text line is never
     * built from a null content.
     */
    public static void sendQuickNews(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);     //快讯页面
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_quick_news", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);             //快讯页面
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("send_quick_news", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);
        }
    }

    /**
     * Background notice shared by types 1, 2 and 3, with the message under account_dangerous. A
     * type 2 message posts id 2 with request code 2. A later type 3 message posts id 3 and leaves
     * the type 2 notice and its intent in place. A second type 2 message replaces the first.
     */
    public static void sendDefaultNotice(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);     //资金预警
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("account_dangerous", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);              //资金预警
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("account_dangerous", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);
        }
    }

    /**
     * Despite its name, open calls this for type 4 messages whose info_type is neither quicknews
     * nor pricedifference, and it tags the intent with news_activity. On O and later it uses its
     * own channel, tuisong0, and the push_two icon. The pre-O branch uses push like the other
     * notifiers.
     */
    public static void sendDefaultNotice4AccountDangerous(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = null;
            // tuisong0 is a separate channel, so its sound and importance can be changed in system
            // settings without affecting the tuisong notices, and the reverse.
            String CHANNEL_ONE_ID = "tuisong0";
            mChannel = new NotificationChannel(CHANNEL_ONE_ID, "name", importance);
            notificationManager.createNotificationChannel(mChannel);
            // Here the channel id is given both to the builder constructor and to setChannelId.
            // Sound, vibration, priority and auto-cancel are set on the platform builder itself,
            // but on O and later the channel's settings decide sound and vibration.
            Notification notification2 = new Notification.Builder(context, CHANNEL_ONE_ID)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push_two)
                    .setOngoing(false)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .build();

            Intent resultIntent = new Intent(context, MainActivity.class);             //消息推送
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("news_activity", obj);
            // FLAG_CANCEL_CURRENT discards the existing PendingIntent for this type and
            // MainActivity before creating a new one; the notice that held it is replaced by this
            // one under the same id. The pre-O branch below uses FLAG_UPDATE_CURRENT instead.
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification2.contentIntent = resultPIntent;
            //弹出
            notificationManager.notify(obj.getType(), notification2);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);                //消息推送
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("news_activity", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);
        }
    }

    /**
     * Background notice for type 4 messages whose info_type is pricedifference, with the message
     * under price_activity. Both title and text are set from getTitle, so the message's content
     * does not appear in this notice.
     */
    public static void priceDiff(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getTitle())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);     //价格源差价
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("price_activity", obj);
            // With request code 4 and id 4, a price notice and a quick-news notice share one
            // PendingIntent identity. FLAG_UPDATE_CURRENT rewrites its extras, so the tray's
            // single type 4 notice opens MainActivity with only price_activity set.
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getTitle())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            Intent resultIntent = new Intent(context, MainActivity.class);             //价格源差价
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("price_activity", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }

    /**
     * Background notice for type 21, with title and content from the message and the message under
     * yin_si. It follows the common pattern: the tuisong channel on O and later, compat builder
     * defaults before O, and an id and request code equal to the type.
     */
    public static void Yinsi(Context context, PushMsgObj obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //系统默认的
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel("tuisong", "name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(context)
                    .setChannelId("tuisong")
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .setAutoCancel(true)
                    .build();
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("yin_si", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(false);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            Notification notification = builder
                    .setContentTitle(obj.getTitle())
                    .setContentText(obj.getContent())
                    .setSmallIcon(R.drawable.push)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);

            // Before O the notice is also posted under id 21, so on every Android version a newer
            // type 21 message replaces the previous one in the tray.
            Intent resultIntent = new Intent(context, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("yin_si", obj);
            PendingIntent resultPIntent = PendingIntent.getActivity(context, obj.getType(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = resultPIntent;

            //弹出
            notificationManager.notify(obj.getType(), notification);

        }
    }
}
