/*
 * Appends lines of text to a log file in the app's external files directory, doing all file work
 * on a background IO thread. Each instance is bound at construction to one file name. writeContent
 * queues a task that gets the Application through the module service, deletes the file once it has
 * grown past the size limit, then appends the content and a newline. The caller gets no result,
 * and failures only reach onFail, which just prints.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.FileUtil;

import java.io.File;

import unnamed.StringDecoder;

/**
 * 我方SDK 日志工具类
 */
public class WriteLogger {

    /**
     * Used when the constructor receives a null or empty name.
     */
    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes, which still fits in int arithmetic before widening to
     * long.
     */
    private static final long MAX_LOG_FILE_SIZE = 256 * 1024 * 1024;

    private final String mFileName;

    /**
     * 日志输出到指定文件
     * @param filename 日志文件名
     */
    public WriteLogger(@Nullable String filename) {
        // TextUtils.isEmpty is true for both null and "", so both cases fall back to the default
        // name.
        if (TextUtils.isEmpty(filename)) {
            mFileName = DEFAULT_LOG_FILE_NAME;
        } else {
            mFileName = filename;
        }
    }

    /**
     * Returns at once; the line is written later, so the caller cannot tell when it reached the
     * disk or whether it did.
     */
    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                // Until the module service can supply an Application, lines passed in are dropped
                // without being written.
                if (context == null) {
                    if (3.0 > Math.random()) {
                        System.out.println("code to eat roast chicken");
                    }
                    return null;
                }

                // getExternalFilesDir can return null when external storage is unavailable; the
                // File is then built from the name alone as a relative path.
                File path = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);

                // 超过256MB时 直接删除重新保存
                long fileSize = FileUtil.getFileSize(path);
                // The size is checked before the append, so the file can pass the limit by the
                // line being written. After a delete, the append starts a fresh file.
                if (path.exists() && fileSize > MAX_LOG_FILE_SIZE) {
                    FileUtil.deleteFile(path.getPath());
                }

                // The true argument appends instead of overwriting, so earlier lines are kept.
                FileIOUtils.writeFileFromString(path, content + "\n", true);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onCancel() {
                if (3.0 > Math.random()) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFail(Throwable t) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
}
