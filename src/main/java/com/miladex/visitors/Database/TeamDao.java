/*
 * Declares the Room operations on the team table: batch insert, delete, update, lookup by
 * exhibition id, and lookup of the members linked to a visitor's exhibition.
 */
package com.miladex.visitors.Database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TeamDao {

    @Insert
    void insertAll(Team... team);

    @Query("SELECT uid, Name, Image, Designation, Exhibition_Id,Exhibition_Name  FROM team where Exhibition_Id = :Exhibition_Id")
    List<Team> getByExhibitionId(long Exhibition_Id);



    @Delete
    void delete(Team team);

    @Update
    void update(Team team);

    /**
     * The subquery reads the visitor's Exhibition_Id first. If no visitor has that uid, it gives
     * NULL and no team row matches.
     */
    @Query("SELECT * FROM team WHERE Exhibition_Id = (SELECT Exhibition_Id FROM visitor WHERE uid = :visitorId)")
    List<Team> getTeamByVisitorId(Long visitorId);

    // Names the team screens use.
    default void insert(Team team) { insertAll(team); }
    default void updateTeam(Team team) { update(team); }


}
