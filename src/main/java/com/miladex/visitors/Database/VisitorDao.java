package com.miladex.visitors.Database;

import java.util.List;

/**
 * Contract for reading and changing VisitorRecord entries. Every update method here names its
 * target by the long visitId.
 */
public
interface VisitorDao {

    List<VisitorRecord> getAll();

    List<VisitorRecord> findByVisitId(final long visitId);

    List<VisitorRecord> searchVisitors(final String name, final String company,
                                       final String phone);

    List<VisitorRecord> findCheckedIn();

    List<VisitorRecord> findByHost(final String emailId);

    List<VisitorRecord> findByCompany(final String company);

    List<VisitorRecord> findActive();

    void updateVehicle(final String vehicleNumber, final long visitId, final String idProof);

    void updateStatus(final String status, final long visitId);

    void updateEmail(final String email, final long visitId, final String hostEmail);

    void updateRemarks(final long visitId, final String remarks, final String note);

    void updateHost(final long visitId, final String ntid);

    void deleteById(final long uid);

    /**
     * Varargs, so any number of records can be passed, including none.
     */
    void insertAll(final VisitorRecord... visitorRecords);

    void insert(final VisitorRecord visitorRecord);

    void delete(final VisitorRecord visitorRecord);
}
