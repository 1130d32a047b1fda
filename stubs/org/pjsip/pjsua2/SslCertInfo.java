// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

public class SslCertInfo {
    private String subjectCn = "";
    private StringVector subjectAltName = new StringVector();

    public String getSubjectCn() {
        return subjectCn;
    }

    public void setSubjectCn(String subjectCn) {
        this.subjectCn = subjectCn;
    }

    public StringVector getSubjectAltName() {
        return subjectAltName;
    }

    public void setSubjectAltName(StringVector subjectAltName) {
        this.subjectAltName = subjectAltName;
    }
}
