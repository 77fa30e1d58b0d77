/*
 * Builds a small audit list, filters it and sorts it, then prints the results, some formatted
 * identification numbers, dates with their quarters, and a resolved error message. The list
 * refuses the string it is offered, so three records are kept. The filter keeps the two whose
 * getCreatedBy value is at least 20.
 */
package us.oh.state.odjfs.example;

import java.sql.Timestamp;

import us.oh.state.odjfs.childcare.common.BooleanExp;
import us.oh.state.odjfs.childcare.exception.SacwisValidationException;
import us.oh.state.odjfs.sacwis.administration.application.common.published.AuditInfo;
import us.oh.state.odjfs.sacwis.administration.application.common.published.AuditInfoListImpl;
import us.oh.state.odjfs.sacwis.common.utilities.DateUtil;
import us.oh.state.odjfs.sacwis.common.utilities.EntityUtil;

/**
 * Uses the library as an application's action or facade would and prints what it gets back.
 */
public class Example {

    public static void main(String[] args) {
        AuditInfoListImpl audits = new AuditInfoListImpl();
        audits.add(new AuditInfo(30, 31, Timestamp.valueOf("2014-03-01 09:00:00"), null));
        audits.add(new AuditInfo(10, 11, Timestamp.valueOf("2014-01-01 09:00:00"), null));
        audits.add(new AuditInfo(20, 21, Timestamp.valueOf("2014-02-01 09:00:00"), null));
        audits.add("not an audit record");
        System.out.println("records kept: " + audits.size());

        // select calls test on each element and keeps those that pass. The cast relies on the list
        // holding only AuditInfo records.
        java.util.List<AuditInfo> late = audits.select(new BooleanExp() {
            public boolean test(Object obj) {
                return ((AuditInfo) obj).getCreatedBy() >= 20;
            }
        });
        System.out.println("created by 20 or later: " + late.size());

        // sort uses AuditInfo's ordering, which puts the larger first constructor argument first,
        // so the records print as 30, 20, 10.
        audits.sort();
        for (AuditInfo audit : audits)
            System.out.println("sorted: createdBy " + audit.getCreatedBy() + " on "
                    + DateUtil.fromDate(audit.getCreatedDate(), DateUtil.DATE_FORMAT)
                    + " (" + DateUtil.getQuarter(audit.getCreatedDate()) + ")");

        // The nine digits print as 123-45-6789, and masked as XXX-XX-6789.
        System.out.println("SSN " + EntityUtil.formatSSN("123456789") + " masked " + EntityUtil.maskSSN("123456789"));
        System.out.println("phone " + EntityUtil.formatPhone("6145551234") + ", zip " + EntityUtil.formatZip("432151234"));

        System.out.println("error: " + new SacwisValidationException("ERR_FinderException").getMessage());
    }
}
