/*
 * Downloads a file through the system DownloadManager and, when that download finishes, opens the
 * package installer on it. The constructor removes any earlier copy and builds the request,
 * start() enqueues it, and the nested receiver reacts to the completion broadcast. The receiver
 * and the instances share two static fields, the manager and the id of the last enqueued download.
 * Because of that, only the most recently started download leads to an install, and the receiver
 * needs an instance to have been built first so the manager is set.
 */
package cardiac.live.com.livecardiacandroid.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import pushlish.tang.com.commonutils.others.FileUtils;

public class DownloadUtil {

    private Context mContext;
    private String downloadUrl;
    private String saveName;
    private String savePath;

    /**
     * Static so the receiver can query it; each new instance overwrites it.
     */
    private static DownloadManager downloadManager;

    //请求下载对象
    private DownloadManager.Request downloadReques;

    /**
     * Id of the download most recently enqueued by any instance; the receiver acts only on
     * broadcasts carrying this id.
     */
    private static long myReference = 0;

    /**
     * 使用系统 DownloadManager 下载文件
     *
     * @param mContext
     * @param downloadUrl 下载路径
     * @param saveName    保存文件名
     * @param savePath    保存文件路径
     */
    public DownloadUtil(Context mContext, String downloadUrl, String saveName, String savePath) {

        this.mContext = mContext;
        this.saveName = saveName;
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;

        initDownload();

    }

    /**
     * 下载相关初始化
     */
    private void initDownload() {

        //删除已下载的文件
        if (FileUtils.isFileExists(MyFileUtil.INSTANCE.getSdPath() + savePath + saveName)) {
            // The pieces are joined with no separator added, so savePath "/Download/" and saveName
            // "a.apk" give the SD path followed by "/Download/a.apk"; a savePath without a
            // trailing separator would glue the names together.
            FileUtils.deleteFile(MyFileUtil.INSTANCE.getSdPath() + savePath + saveName);
        }

        //获取下载管理对象
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        //创建请求
        downloadReques = new DownloadManager.Request(uri);
        downloadReques.setDestinationInExternalPublicDir(savePath, saveName);
        downloadReques.allowScanningByMediaScanner();
        downloadReques.setVisibleInDownloadsUi(true);
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        downloadReques.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        //设置下载的apk类型
        downloadReques.setMimeType("application/vnd.android.package-archive");

        // 下载中及下载完成后，通知栏均显示
        downloadReques.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置通知标题和描述
        downloadReques.setTitle(saveName);
        downloadReques.setDescription("文件下载");

    }

    /**
     * 开始下载
     */
    public void start() {

        Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
        // Overwrites the shared id, so a download started earlier by another instance no longer
        // triggers an install when it completes.
        myReference = downloadManager.enqueue(downloadReques);

    }


    /**
     * 下载任务
     */
    public static class DownloadManagerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //判断下载通知点击
            if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

                long[] references = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                for (long reference : references) {
                    if (reference == myReference) { //这里需要跟你下载文件的时候返回的id比较
                    }
                }

            }
            //下载完成
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

                //判断这个下载任务和之前的下载任务是否是同一个
                long downloadComplete_Id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadComplete_Id == myReference) {

                    //需要检查下载状态
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadComplete_Id);

                    Cursor cursor = downloadManager.query(query);
                    // The path is null when the query returns no row or the local URI column is
                    // null, which sends control to the failure toast.
                    String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
                    cursor.close();
                    if (path != null) {
                        //找到下载目录下的apk文件
                        ToastUtils.INSTANCE.showToast(context, "下载完成", Toast.LENGTH_SHORT);
                        installApp(context, path.trim().substring(7));//去除 file:// 开头的内容

                    } else {
                        Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        }

        /**
         * 安装应用
         */
        private void installApp(Context context, String path) {

            //由于Android8.0对应用安装做了限制，需要先检查有没有权限再进行安装操作
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Without the install-unknown-apps grant this only shows a toast; it neither
                // installs nor asks for the grant.
                if (!context.getPackageManager().canRequestPackageInstalls()) {
                    ToastUtils.INSTANCE.showToast(context, "安装权限未获取成功，无法自动安装软件！", Toast.LENGTH_SHORT);
                } else {
                    //已获取权限
                    installAPK(context, path);
                }
            } else {
                installAPK(context, path);
            }
        }

        /**
         * 安装应用方法
         */
        private void installAPK(Context context, String path) {

            Intent intent = new Intent(Intent.ACTION_VIEW);

            // From Android 7.0 a file URI handed to another app throws FileUriExposedException, so
            // the file is passed as a FileProvider content URI with a read grant instead.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                /**Android 7.0以上适配**/
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                Uri apkUri =
                        FileProvider.getUriForFile(context, "com.publishgallery.custom.auth.cardiac.live",
                                FileUtils.getFileByPath(path));
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            } else {
                //只要传递path即可
                intent.setDataAndType(Uri.fromFile(FileUtils.getFileByPath(path)),
                        "application/vnd.android.package-archive");

            }

            //如果不添加Intent.FLAG_ACTIVITY_NEW_TASK The context used to start the activity is not an instance of Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK is added after the branch above because setFlags replaces all
            // flags; adding it first would let the 7.0+ branch drop it.
            context.startActivity(intent);

        }
    }


    //Android 本地通知栏输出的时候可以设置下载状态下和下载完成状态下不同的提示文字：
    public void setNotificationTitle(CharSequence title) {
        // These setters change the shared request object, so they only affect the download when
        // called before start() enqueues it.
        downloadReques.setTitle(title);
    }

    public void setNotificationDescription(CharSequence description) {
        downloadReques.setDescription(description);
    }

    public void setNotificationVisibility(int visibility) {
        downloadReques.setNotificationVisibility(visibility);
    }


    /**
     * 获取下载对象
     */
    public DownloadManager.Request getDownloadRequest() {
        // Returns the live request rather than a copy, so edits made through it also apply if done
        // before start().
        return downloadReques;
    }

}
