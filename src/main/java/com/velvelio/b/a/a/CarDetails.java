package com.velvelio.b.a.a;

import com.velvelio.core.db.entity.CarPart;

/**
 * The pricing form's record of a car as the price inquiry sends it; the pricing request store
 * (CountStore) keeps these, by the time of their request.
 */
public class CarDetails extends CarPart {
}
