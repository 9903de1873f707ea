/*
 * Wraps two arrays, job list entries and job info entries, each with a plain getter and setter.
 */
package com.norravan.csharpcorner.views.models;

public class CompanyDetails {

	private JobList[] JobList;
	private JobInfo[] JobInfo;

	public JobList[] getJobList() {
		return JobList;
	}

	public void setJobList(JobList[] jobList) {
		this.JobList = jobList;
	}

	public JobInfo[] getJobInfo() {
		return JobInfo;
	}

	public void setJobInfo(JobInfo[] jobInfo) {
		this.JobInfo = jobInfo;
	}

	@Override
	public String toString() {
		// Arrays joined to a string use Object.toString, so this prints each array's type and
		// identity hash, not the entries.
		return "CompanyDetails [JobList = " + JobList + ", JobInfo = " + JobInfo + "]";
	}
}
