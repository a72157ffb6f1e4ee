/*
 * Singleton PaperDataModel with no behaviour of its own. reset() cancels the current instance's
 * requests, clears it and installs a new instance, so getInstance() returns a different object
 * afterwards.
 */
package com.lorrorex.zhiyuan.model;

public class MajorPaperModel extends PaperDataModel {
    MajorPaperModel() {
    }

    public static PaperDataModel getInstance() {
        return MajorPaperModelHolder.instance;
    }

    public static void reset() {
        MajorPaperModelHolder.reset();
    }

    static class MajorPaperModelHolder {
        public static MajorPaperModel instance = new MajorPaperModel();

        private MajorPaperModelHolder() {

        }

        public static void reset() {
            if (instance != null) {
                instance.cancel();
                instance.clear();
                instance = new MajorPaperModel();
            }
        }
    }
}
