package com.landevik.tuanzimojiapp.ui.cs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.landevik.tuanzimojiapp.databinding.ActivityCustomerServiceBinding
import com.landevik.tuanzimojiapp.databinding.ItemCsBotBinding
import com.landevik.tuanzimojiapp.databinding.ItemCsUserBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Customer-service chat: a sent message shows as a user row and the service answers with a bot row. */
class CustomerServiceActivity : AppCompatActivity() {

    data class Message(val text: String, val fromUser: Boolean, val time: String)

    private lateinit var binding: ActivityCustomerServiceBinding
    private val messages = mutableListOf<Message>()
    private val adapter = ChatAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener { send() }
    }

    private fun send() {
        val text = binding.etInput.text.toString().trim()
        if (text.isEmpty()) return
        binding.etInput.setText("")
        add(Message(text, true, now()))
        add(Message("您好,已收到您的留言,客服会尽快回复您。", false, now()))
    }

    private fun add(message: Message) {
        messages.add(message)
        adapter.notifyItemInserted(messages.size - 1)
        binding.rv.scrollToPosition(messages.size - 1)
    }

    private fun now(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

    private class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ChatAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = messages.size

        override fun getItemViewType(position: Int): Int = if (messages[position].fromUser) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(if (viewType == 1) ItemCsUserBinding.inflate(inflater, parent, false) else ItemCsBotBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            when (val b = holder.binding) {
                is ItemCsUserBinding -> { b.tvText.text = message.text; b.tvTime.text = message.time }
                is ItemCsBotBinding -> { b.tvText.text = message.text; b.tvTime.text = message.time }
            }
        }
    }
}
