/*
 * Declares no methods; FitnessStatistics implements it as a type only.
 */
package com.calvoria.home.train.train.view;

public interface IFitnessStatistics {

}
