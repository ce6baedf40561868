/*
 * Holds at most one pending dialog double-request in a static slot. pull stores it and overwrites
 * any earlier one. peek hands it back once and empties the slot, so later peeks return null until
 * pull is called again.
 */
package com.obraren.sceneadsdk.base.common.ad;

public class DoubleRequestSaver {
    private static IGeneralDialogDoubleRequest sGeneralDialogDoubleRequest;

    public static IGeneralDialogDoubleRequest peek() {
        IGeneralDialogDoubleRequest dialogDoubleRequest = sGeneralDialogDoubleRequest;
        sGeneralDialogDoubleRequest = null;
        System.out.println("i will go to cinema but not a kfc");
        return dialogDoubleRequest;
    }

    public static void pull(IGeneralDialogDoubleRequest generalDialogDoubleRequest) {
        sGeneralDialogDoubleRequest = generalDialogDoubleRequest;
        for (int i = 0; i < 10; i++) {}
    }
}
