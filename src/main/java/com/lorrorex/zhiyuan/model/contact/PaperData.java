/*
 * Holds a list of papers and merges later pages into it.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class PaperData extends ContractBase {
	public int paper_count;
	public List<Paper> papers;
	/**
	 * When the list is null or empty it takes over the incoming list object. Otherwise it appends
	 * each new paper; Paper has no equals, so contains only skips the very same instance.
	 */
	public void addMore(PaperData values) {
		if(values == null){
			return;
		}
		if(this.papers == null || this.papers.size() == 0){
			this.papers = values.papers ;
		}else if(values.papers != null){
			for(Paper paper : values.papers){
				if(!this.papers.contains(paper)){
					this.papers.add(paper);
				}
			}
		}
	}
	
	public void clear(){
		if(papers != null){
			papers.clear();
		}
	}
	
	public int getCurrentSize(){
		return papers == null ? 0 : papers.size();
	}
	
	/**
	 * Returns the loaded list size, the same as getCurrentSize; paper_count is not read here.
	 */
	public	int getTotalCount(){
		 return  this.getCurrentSize();
	}
}
