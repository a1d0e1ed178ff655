package com.miladex.visitors.Database;

import java.util.List;

/**
 * Postal codes with their district and state.
 */
public interface AddressDao {
    void insertAll(AddressDataEntity... address);

    List<AddressDataEntity> getByPinCode(int pinCode);
}
