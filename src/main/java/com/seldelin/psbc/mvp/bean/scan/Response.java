package com.seldelin.psbc.mvp.bean.scan;

public class Response {
    private String result;

    public String getResult() {
        return result;
    }

    /** The answer to a 102 (the 201 event): its result is the new pay code. */
    public ResultX getResultX() {
        return new ResultX(result);
    }

    public static class ResultX {
        private final String payCode;

        ResultX(String payCode) {
            this.payCode = payCode;
        }

        public String getPayCode() {
            return payCode;
        }
    }
}
