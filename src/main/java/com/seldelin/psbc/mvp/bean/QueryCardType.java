/*
 * Describes a card lookup result: a card number, an item id and type, and an EquityInfo. The
 * EquityInfo holds an isIssueName value and a list of IssueByName entries, each a data type, key,
 * name and value as Strings. Nothing here interprets isIssueName or checks the entries.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class QueryCardType {
    private String cardNo;
    private EquityInfo equityInfo;
    private long itemId;
    /**
     * itemType and isIssueName are longs with no range checks; both read 0 until set.
     */
    private long itemType;

    /**
     * EquityInfo and IssueByName are non-static inner classes, so creating one needs an enclosing
     * instance, as in card.new EquityInfo(), and each keeps a reference to that instance.
     */
    public class EquityInfo {
        private long isIssueName;
        /**
         * Null until setIssueByName is called; the getter returns the stored list itself, not a
         * copy.
         */
        private List<IssueByName> issueByName;

        public class IssueByName {
            private String dataType;
            private String key;
            private String name;
            private String value;

            public IssueByName() {
            }

            public String getDataType() {
                return this.dataType;
            }

            public String getKey() {
                return this.key;
            }

            public String getName() {
                return this.name;
            }

            public String getValue() {
                return this.value;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public EquityInfo() {
        }

        public long getIsIssueName() {
            return this.isIssueName;
        }

        public List<IssueByName> getIssueByName() {
            return this.issueByName;
        }

        public void setIsIssueName(long isIssueName) {
            this.isIssueName = isIssueName;
        }

        public void setIssueByName(List<IssueByName> issueByName) {
            this.issueByName = issueByName;
        }
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public EquityInfo getEquityInfo() {
        return this.equityInfo;
    }

    public long getItemId() {
        return this.itemId;
    }

    public long getItemType() {
        return this.itemType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setEquityInfo(EquityInfo equityInfo) {
        this.equityInfo = equityInfo;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(long itemType) {
        this.itemType = itemType;
    }
}
