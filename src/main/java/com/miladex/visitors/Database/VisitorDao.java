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

    void update(final VisitorRecord visitorRecord);

    List<VisitorRecord> getByVisitorId(final Long uid);

    // Names the screens and services use for the queries above.
    default List<VisitorRecord> getByExhibitionId(long exhibitionId) { return findByVisitId(exhibitionId); }
    default List<VisitorRecord> getVisitorsByExhibition(Long exhibitionId) { return findByVisitId(exhibitionId); }
    default List<VisitorRecord> getAllByCategoryId(long exhibitionId) { return findByVisitId(exhibitionId); }
    default List<VisitorRecord> getAllRecords() { return getAll(); }
    default List<VisitorRecord> getByStatus(String reminder) { return findByCompany(reminder); }
    default List<VisitorRecord> getReminder(String reminder) { return findByCompany(reminder); }
    default List<VisitorRecord> getPendingReminders(String reminder, String start, String end) { return searchVisitors(reminder, start, end); }
    default void deleteByUid(int uid) { deleteById(uid); }
    default void updateReminder(Long uid, String reminder) { updateHost(uid, reminder); }
    default void updateReminderStatus(int uid, String reminder) { updateHost(uid, reminder); }
    default void updateReminder(Long uid, String reminderTime, String reminder) { updateRemarks(uid, reminderTime, reminder); }
}
