/*
 * A debug-page switch bound to one LogConfigE entry. Its title shows the entry's name and
 * description, and its initial state reflects whether LogManagement currently treats the entry's
 * value as enabled. Toggling it adds or removes the entry's name in a string set persisted through
 * SPUtils, then asks LogManagement to rebuild its enabled logs so the change applies at once.
 */
package com.obraren.sceneadsdk.debug;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac$DebugModelItemSwitch;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogManagement;

import java.util.HashSet;
import java.util.Set;

import unnamed.ADLogPageDebug;
import unnamed.StringDecoder;

public class ADLogPageDebug$1 implements DebugModelItemSwitchFac$DebugModelItemSwitch.ISettingSwitch {
    public ADLogPageDebug page;
    /**
     * The log category this switch controls; its name() is what gets stored in the persisted set,
     * while getValue() is what LogManagement is queried with.
     */
    public final LogConfigE logConfigE;

    public ADLogPageDebug$1(ADLogPageDebug page, LogConfigE logConfigE) {
        this.logConfigE = logConfigE;
    }

    @Override
    public boolean canClick() {
        {
            long startTime = System.currentTimeMillis();
            if (System.currentTimeMillis() < startTime) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        return true;
    }

    @Override
    public boolean defaultValue() {
        {
            boolean result;
            // The switch starts on unless LogManagement reports this category's value as disabled.
            result = !LogManagement.getInstance().isDisEnable(this.logConfigE.getValue());
            long startTime = System.currentTimeMillis();
            if (System.currentTimeMillis() < startTime) {
                System.out.println("Time travelling, woo hoo!");
            }
            return result;
        }
    }

    @Override
    public void onChangeValue(Context context, boolean enabled) {
        Set<String> logList = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        Set<String> logSet;
        // A missing set comes back as null and is treated as an empty set, so the first toggle can
        // still save.
        if (logList == null) {
            logSet = new HashSet<>();
        } else logSet = logList;
        // Edits go to a copy, leaving the instance returned by SharedPreferences unmodified;
        // adding a name already present or removing one that is absent leaves the set unchanged.
        Set<String> adLogSet = new HashSet<>(logSet);
        if (enabled) {
            adLogSet.add(logConfigE.name());
        } else {
            adLogSet.remove(logConfigE.name());
        }
        // The final true makes SPUtils commit synchronously, so the write is finished before the
        // re-initialization below reads it back.
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), adLogSet, true);
        LogManagement.getInstance().initEnableLog(ADLogPageDebug.getContext());
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String showTitle() {
        // The title is two lines, the name, a newline, then the description, for example
        // "NAME\ndesc".
        StringBuilder sb = new StringBuilder();
        sb.append(this.logConfigE.name());
        sb.append('\n');
        sb.append(this.logConfigE.getDesc());
        String title = sb.toString();
        System.out.println("i will go to cinema but not a kfc");
        return title;
    }
}
