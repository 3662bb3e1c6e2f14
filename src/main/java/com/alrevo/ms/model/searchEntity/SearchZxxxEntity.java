/*
 * Holds one search result row as serializable strings with plain accessors and no checks. The
 * sample in the header shows that CardNum can arrive empty and that RowNumber carries a number as
 * text.
 */
package com.alrevo.ms.model.searchEntity;

import java.io.Serializable;

public class SearchZxxxEntity implements Serializable{
//    ID": "32001",
//            "CardNum": "",
//            "PublicDate": "2017-12-19 00:00:00",
//            "RowNumber": "1"
//            "CourtName": "上海市浦东新区人民法院"

    private String ID;
    private String IName;
    private String CardNum;
    /**
     * As the sample above shows, this carries a date with a time part, unlike the date-only
     * strings in SearchGGInfoEntity.
     */
    private String PublicDate;
    /**
     * Position of the row in the result, kept as text such as "1"; compare these numerically only
     * after parsing, because as strings "10" sorts before "2".
     */
    private String RowNumber;
    private String CourtName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String cardNum) {
        CardNum = cardNum;
    }

    public String getIName() {
        return IName;
    }

    public void setIName(String IName) {
        this.IName = IName;
    }

    public String getPublicDate() {
        return PublicDate;
    }

    public void setPublicDate(String publicDate) {
        PublicDate = publicDate;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getCourtName() {
        return CourtName;
    }

    public void setCourtName(String courtName) {
        CourtName = courtName;
    }

    @Override
    public String toString() {
        // Prints five of the six fields: CourtName is not included, and ID appears under the label
        // id.
        return "SearchZxxxEntity{" +
                "id='" + ID + '\'' +
                ", IName='" + IName + '\'' +
                ", CardNum='" + CardNum + '\'' +
                ", PublicDate='" + PublicDate + '\'' +
                ", RowNumber='" + RowNumber + '\'' +
                '}';
    }
}
