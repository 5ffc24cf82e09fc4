package com.seldelor.platform.ip;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Collection of IpSets together with a set of IpSets to be excluded.
 * Used to represent contiguity within a jumbled collection of inclusive
 * IP targets by excluding unneeded IPs within the bounds of those
 * supplied.
 * <br>
 * For instance:
 * <br>
 * Discover 10-20 and exclude 12-18 then discover 12-18 excluding 15-19
 * <br>
 * i.e., Include {10-20} Exclude {12-18}
 * <br>
 * <i>then</i>
 * <br>
 * Include {12-18} Exclude {15-19}
 * <br>
 * The jumbled set, if you will, is:
 * <br>
 * Include {10-11, 19-20}, Exclude {15-19}
 * <br>
 *  
 */
public class CompositeTargetSet implements TargetSet {

 
 Set includes_;
 Set excludes_;
 
 /**
  * Default constructor
  */
 public CompositeTargetSet() {
  
  includes_ = new HashSet();
  excludes_ = new HashSet();
 }

 /**
  * Explicit constructor
  * @param includes <code>TargetSet</code> of inclusive IPs
  * @param excludes <code>TargetSet</code> of excluded IPs
  */
 public CompositeTargetSet(Set includes, Set excludes) {
  
  // Copies both sets, so later changes to the caller's sets do not reach this object; a null
  // argument throws NullPointerException.
  includes_ = new HashSet(includes);
  excludes_ = new HashSet(excludes);
 }
 
 
 /**
  * @return <code>Set</code> of included IpSets
  */
 public Set getIncludes() {
  // Returns the live set rather than a copy, so changes made through it alter this object.
  return includes_;
 }

 /**
  * @return <code>Set</code> of excluded IpSets
  */
 public Set getExcludes() {
  return excludes_;
 }
 
 /**
  * @return <code>Iterator</code> of include members
  */
 public Iterator getIncludesIterator() {
  return includes_.iterator();
 }
 
 /**
  * @return <code>Iterator</code> of exclude members
  */
 public Iterator getExcludesIterator() {
  return excludes_.iterator();
 }
 
 /**
  * Method to add an IpSet to the includes
  * @param set IpSet
  */
 public void includeSet(TargetSet set) {
  
  // Backed by a HashSet, so a set equal to one already held is ignored.
  includes_.add(set);
 }
 
 /**
  * Method to add an IpSet to the excludes
  * @param set IpSet
  */
 public void excludeSet(TargetSet set) {
  
  excludes_.add(set);
 }
 
 /**
  * @see java.lang.Object#toString()
  */
 public String toString() {
  
  // Every member is prefixed with "; ", so one include and no excludes prints as "Includes[; x]
  // Excludes[]".
  String result = "Includes[";

  // includes
  Iterator iiter = getIncludesIterator();
  while (iiter.hasNext()) {
   result += "; " + iiter.next();
  }
  result += "]";
  
  // excludes
  result += " Excludes[";
  Iterator eiter = getExcludesIterator();
  while (eiter.hasNext()) {
   result += "; " + eiter.next();
  }
  result += "]";

  
  return result;
 }
 
}
