// Stand-in for the UpdateManager library (ezy.boost.update), not served by any registry.
package ezy.boost.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 检查更新：信息由 parser 给出（不请求 url），有更新时询问用户，确定后交给系统打开下载地址；强制更新时不能取消
 */
public class UpdateManager {
    private final Context mContext;
    private boolean mManual;
    private IUpdateParser mParser;

    private UpdateManager(Context context) {
        mContext = context;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    /** 不请求该地址：更新信息由 parser 给出 */
    public UpdateManager setUrl(String url) {
        return this;
    }

    /**
     * The post data is ignored here, whereas the library sends it as the body of its update check
     * request.
     */
    public UpdateManager setPostData(String postData) {
        return this;
    }

    public UpdateManager setManual(boolean isManual) {
        mManual = isManual;
        return this;
    }

    /** 不显示下载通知：下载交给系统 */
    public UpdateManager setNotifyId(int notifyId) {
        return this;
    }

    public UpdateManager setParser(IUpdateParser parser) {
        mParser = parser;
        return this;
    }

    public void check() {
        UpdateInfo info;
        try {
            // The parser is handed null here instead of the response text that the library fetches
            // from the check url.
            info = mParser.parse(null);
        } catch (Exception e) {
            if (mManual) {
                Toast.makeText(mContext, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (info == null || !info.hasUpdate) {
            if (mManual) {
                Toast.makeText(mContext, "已经是最新版", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        final String url = info.url;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + info.versionName)
                .setMessage(info.updateContent)
                .setCancelable(!info.isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
        if (!info.isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
