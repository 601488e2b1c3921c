/*
 * A mutable list of PriorityListRequestItem, created empty and filled through inherited ArrayList
 * methods.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.priorityList

import java.util.ArrayList

class PriorityListRequest : ArrayList<PriorityListRequestItem>()
