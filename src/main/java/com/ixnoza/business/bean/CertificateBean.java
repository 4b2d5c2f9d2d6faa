/*
 * Gson response type for a certificate list: BaseBean's code and message plus data holding
 * certificatesList, whose entries carry a required type, name, image, validity, validityType,
 * laveDay and an end date string.
 */
package com.ixnoza.business.bean;

import com.ixnoza.business.base.BaseBean;
import java.util.List;

public class CertificateBean extends BaseBean {
    private DataBean data;
    public static class DataBean {
        private List<CertificatesListBean> certificatesList;
        public static class CertificatesListBean {
            private String certificateRequiredType;
            private String certificateName;
            private String img;
            /**
             * validity, validityType and laveDay are ints, so a field missing from the JSON reads
             * as 0, not null.
             */
            private int validity;
            private int validityType;
            private int laveDay;
            private String validityEnd;
            public String getCertificateRequiredType() {
                return certificateRequiredType;
            }
            public String getCertificateName() {
                return certificateName;
            }
            public String getImg() {
                return img;
            }
            public int getValidity() {
                return validity;
            }
            public int getValidityType() {
                return validityType;
            }
            public int getLaveDay() {
                return laveDay;
            }
            public String getValidityEnd() {
                return validityEnd;
            }
        }
    }
}
