package com.velvelio.carfriend.model;

/**
 * One row of a fuse table: the circuit, its capacity, the fuse and its colour (null when the table
 * gives none).
 */
public class Fuse {

    private final String circuit;
    private final String capacity;
    private final String fuse;
    private final String color;

    public Fuse(String circuit, String capacity, String fuse, String color) {
        this.circuit = circuit;
        this.capacity = capacity;
        this.fuse = fuse;
        this.color = color;
    }

    public String getCircuit() {
        return circuit;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getFuse() {
        return fuse;
    }

    public String getColor() {
        return color;
    }
}
