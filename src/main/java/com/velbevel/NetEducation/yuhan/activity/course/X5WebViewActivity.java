/*
 * Downloads a PDF named by the "url" extra into external storage and shows it in a PDFView. The
 * cache file is named from the key Md5Tool.hashKey derives from the URL plus the URL's extension,
 * inside a pdf folder, so one URL always maps to one file. The download starts from init during
 * onCreate. The Retrofit callback copies the body to that file and then loads it into the view. An
 * exception while writing deletes the file and shows a toast, and a transport failure shows the
 * same toast.
 */
package com.velbevel.NetEducation.yuhan.activity.course;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.base.BaseActivty;
import com.velbevel.NetEducation.yuhan.download.LoadFileModel;
import com.velbevel.NetEducation.yuhan.download.Md5Tool;
import com.github.barteksc.pdfviewer.PDFView;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class X5WebViewActivity extends BaseActivty {
    private PDFView pdfView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // The download starts at once with no check for a cached copy, so each launch fetches the
        // file again.
        downLoadFromNet(getIntent().getStringExtra("url"));

    }

    private String parseFormat(String url) {
        return url.substring(url.lastIndexOf(".") + 1);
    }

    private String parseName(String url) {
        String ret = "";
        ret = url.substring(url.lastIndexOf("/") + 1);

        return TextUtils.isEmpty(ret) ? String.valueOf(System.currentTimeMillis()) : ret;

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_x5webview;
    }

    @Override
    protected String getContent() {
        return "文档";
    }

    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void downLoadFromNet(final String url) {

        // An empty cached file is discarded before downloading again
        File file = getCacheFile(url);
        if (file.exists()) {
            if (file.length() <= 0) {
                file.delete();
            }
        }
        LoadFileModel.loadPdfFile(url, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                InputStream is = null;
                // Copy buffer: each read moves up to 2048 bytes, so a 5000-byte body is written as
                // 2048, 2048 and 904.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File fileDir = null;
                try {
                    // For an unsuccessful response, body() is null. The exception that follows is
                    // reported to the user.
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    body.contentLength();

                    // The folder is created before the file, because createNewFile fails when the
                    // parent directory is missing.
                    fileDir = getCacheDir(url);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    File file = getCacheFile(url);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Opening the stream truncates an existing file, so an older copy is
                    // overwritten rather than appended to.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //下载完成
                    pdfView.fromFile(file).load();
                } catch (Exception e) {
                    // Removes a partly written file so that no truncated PDF is left under this
                    // URL's name.
                    getCacheFile(url).delete();
                    Toast.makeText(X5WebViewActivity.this, "文档下载失败", Toast.LENGTH_SHORT).show();
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                File file = getCacheFile(url);
                if (!file.exists()) {
                    boolean delete = file.delete();
                }
                Toast.makeText(X5WebViewActivity.this, "文档下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private File getCacheDir(String url) {
        String dir;
        dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdf/";
        return new File(dir);
    }

    private File getCacheFile(String url) {
        // Same folder as getCacheDir; the two must agree or the file would land outside the
        // directory created before writing.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pdf/";
        return new File(dir + getFileName(url));
    }

    private String getFileName(String url) {
        // With extension "pdf" the name is the key plus ".pdf"; with no extension it ends in a
        // bare dot.
        return Md5Tool.hashKey(url) + "." + getFileType(url);
    }

    /**
     * Returns the text after the last dot: "a/b/doc.pdf" gives "pdf", and empty input or a string
     * with no dot gives "".
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            return str;
        }
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = paramString.substring(i + 1);
        return str;
    }
}
