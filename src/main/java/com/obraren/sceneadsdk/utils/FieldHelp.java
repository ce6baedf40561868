/*
 * Reads a field's value by reflection, looking the field up on the given class so that private
 * fields can be read. It returns null when the class is null, the field does not exist or access
 * fails, and a caller cannot tell these cases from a field whose value is null.
 */
package com.obraren.sceneadsdk.utils;

import java.lang.reflect.Field;

/**
 * 成员变量帮助类
 */
public class FieldHelp {

    /**
     * 获取成员变量值
     *
     * @param object    成员变量所在对象
     * @param fieldCls  字段所在类
     * @param fieldName 变量名
     * @return 值
     */
    public static Object getField(Object object, Class<?> fieldCls, String fieldName) {
        if (fieldCls == null) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        try {
            // getDeclaredField finds only fields declared directly on fieldCls, not inherited
            // ones, so the declaring class must be passed.
            Field f = fieldCls.getDeclaredField(fieldName);
            f.setAccessible(true);
            // For a static field the object argument is ignored and may be null.
            Object value = f.get(object);
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        for (int index = 0; index < 10; index++) {
            ;
        }
        return null;
    }
}
